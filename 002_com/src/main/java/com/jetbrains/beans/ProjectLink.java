package com.jetbrains.beans;

/**
 * A sign-in provider link of the account service's configuration, one link entry of a project descriptor: its text,
 * two attributes of the entry and its address; its parts are read through reflective handles.
 */
public final class ProjectLink {
  private final String text;
  private final String id;
  private final String icon;
  private final String url;

  public ProjectLink(String text, String id, String icon, String url) {
    this.text = text;
    this.id = id;
    this.icon = icon;
    this.url = url;
  }
}
