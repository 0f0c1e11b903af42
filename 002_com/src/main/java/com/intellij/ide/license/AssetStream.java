package com.intellij.ide.license;

/** A licence record that carries an encoded asset; the asset is read through reflective handles. */
public interface AssetStream {
}
