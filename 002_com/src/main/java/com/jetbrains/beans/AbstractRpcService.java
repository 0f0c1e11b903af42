package com.jetbrains.beans;

/** A client of a remote service's calls. */
public abstract class AbstractRpcService {
}
