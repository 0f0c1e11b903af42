package com.jetbrains.ls.responses;

/** A licence of a licence server's answer; its parts are read through reflective handles. */
public class License {
}
