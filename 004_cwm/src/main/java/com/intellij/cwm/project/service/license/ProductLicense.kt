package com.intellij.cwm.project.service.license

/** The licence of the product a collaborative session runs in; the licence check reads it by its hidden id. */
class ProductLicense
