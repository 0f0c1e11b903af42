package com.intellij.ide.consent2;

/** Which card a panel shows: its own panel or the information block. */
public enum ClientState {
  Panel,
  InfoBlock
}
