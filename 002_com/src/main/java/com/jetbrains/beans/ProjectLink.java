package com.jetbrains.beans;

/** A sign-in provider link of the account service's configuration; its parts are read through reflective handles. */
public final class ProjectLink {
}
