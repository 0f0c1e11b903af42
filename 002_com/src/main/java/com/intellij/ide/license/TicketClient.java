package com.intellij.ide.license;

/** The part of a licence session that asks for its tickets; it is called through reflective handles. */
public interface TicketClient extends CacheRequest {
}
