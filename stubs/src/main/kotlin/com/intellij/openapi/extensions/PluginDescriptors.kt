// Stand-in for the host platform's plug-in loading: reads every META-INF/plugin.xml on the class path and keeps what each declares.
package com.intellij.openapi.extensions

import org.w3c.dom.Element
import org.w3c.dom.Node
import javax.xml.parsers.DocumentBuilderFactory

/** One element of a descriptor: its tag, its attributes and its child elements. */
class DescriptorElement(val tag: String, val attributes: Map<String, String>, val children: List<DescriptorElement>) {
  operator fun get(attribute: String): String? = attributes[attribute]

  /** The class an extension names, under whichever attribute its extension point uses. */
  val implementationName: String?
    get() = sequenceOf("implementation", "implementationClass", "instance", "serviceImplementation", "className", "class", "factoryClass")
      .mapNotNull { attributes[it] }.firstOrNull()
}

object PluginDescriptors {
  /** Extensions by qualified extension-point name, in descriptor order. */
  val extensions: Map<String, List<DescriptorElement>>
  val applicationServices: List<DescriptorElement>
  val projectServices: List<DescriptorElement>
  val applicationListeners: List<DescriptorElement>
  val projectListeners: List<DescriptorElement>
  val actions: List<DescriptorElement>
  /** The root element of each descriptor read. */
  val plugins: List<DescriptorElement>

  init {
    val extensions = LinkedHashMap<String, MutableList<DescriptorElement>>()
    val actions = ArrayList<DescriptorElement>()
    val appListeners = ArrayList<DescriptorElement>()
    val projectListeners = ArrayList<DescriptorElement>()
    val loader = PluginDescriptors::class.java.classLoader
    val plugins = ArrayList<DescriptorElement>()
    for (url in loader.getResources("META-INF/plugin.xml").toList()) {
      val root = url.openStream().use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) }.documentElement
      val plugin = read(root)
      plugins += plugin
      for (section in plugin.children) {
        when (section.tag) {
          "extensions" -> {
            val namespace = section["defaultExtensionNs"] ?: plugin.children.firstOrNull { it.tag == "id" }?.text ?: ""
            for (extension in section.children) {
              extensions.getOrPut("$namespace.${extension.tag}") { ArrayList() } += extension
            }
          }
          "applicationListeners" -> appListeners += section.children
          "projectListeners" -> projectListeners += section.children
          "actions" -> actions += flattenActions(section.children)
        }
      }
    }
    this.extensions = extensions
    this.applicationServices = extensions["com.intellij.applicationService"].orEmpty()
    this.projectServices = extensions["com.intellij.projectService"].orEmpty()
    this.applicationListeners = appListeners
    this.projectListeners = projectListeners
    this.actions = actions
    this.plugins = plugins
  }

  fun extensions(qualifiedName: String): List<DescriptorElement> = extensions[qualifiedName].orEmpty()

  fun listenerClasses(topicListenerName: String, projectLevel: Boolean): List<Class<*>> =
    (if (projectLevel) projectListeners else applicationListeners)
      .filter { it["topic"] == topicListenerName }
      .map { Class.forName(it["class"], true, PluginDescriptors::class.java.classLoader) }

  private fun flattenActions(elements: List<DescriptorElement>): List<DescriptorElement> =
    elements.flatMap { element ->
      when (element.tag) {
        "action" -> listOf(element)
        "group" -> listOf(element) + flattenActions(element.children)
        else -> emptyList()
      }
    }

  private val DescriptorElement.text: String? get() = attributes["#text"]

  private fun read(element: Element): DescriptorElement {
    val attributes = LinkedHashMap<String, String>()
    for (i in 0 until element.attributes.length) {
      val attribute = element.attributes.item(i)
      attributes[attribute.nodeName] = attribute.nodeValue
    }
    val children = ArrayList<DescriptorElement>()
    var child = element.firstChild
    while (child != null) {
      if (child.nodeType == Node.ELEMENT_NODE) children += read(child as Element)
      child = child.nextSibling
    }
    if (children.isEmpty()) element.textContent?.trim()?.takeIf { it.isNotEmpty() }?.let { attributes["#text"] = it }
    return DescriptorElement(element.tagName, attributes, children)
  }
}
