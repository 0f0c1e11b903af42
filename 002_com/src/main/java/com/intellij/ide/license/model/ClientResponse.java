package com.intellij.ide.license.model;

import com.intellij.ide.license.ConsentContext;

/** What a licence client session answers a request with: the licence side its consent requests go to (read, as the link provider's, as the resolved state's consents). */
public class ClientResponse extends ConsentContext {
}
