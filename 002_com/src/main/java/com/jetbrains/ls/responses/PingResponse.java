package com.jetbrains.ls.responses;

/** The licence server's answer about whether the server answers. */
public class PingResponse extends AbstractFloatingResponse {
}
