package com.jetbrains.ls.responses;

/** An encoded asset of a licence server's answer; its parts are read through reflective handles. */
public class EncodedAsset {
}
