package com.intellij.ide.collab.events;

/** An event of the collaboration client a page listens to; it is read through reflective handles. */
public class ClientEvent {
}
