package com.jetbrains.ls.responses;

/** A licence server's answer about floating tickets. */
public abstract class AbstractFloatingResponse extends AbstractResponse {
}
