package com.intellij.ide.license.model;

import com.intellij.ide.license.ConsentContext;

/** What a licence client session answers a request with: the consents it asks for, read as the resolved state's consents. */
public class ClientResponse extends ConsentContext {
}
