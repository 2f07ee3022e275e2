/*
 * Reads and writes Paragraph XML by hand through tikxml's TypeAdapter contract. Construction
 * registers one binder per attribute name and one per child tag. fromXml creates an empty
 * Paragraph, applies the matching attribute binders, then loops over child elements, handing each
 * to the adapter for its part type and appending the result to parts in document order. toXml
 * walks parts in the same order and dispatches on runtime type, so element order survives a round
 * trip. Attributes, elements or text with no binder either raise IOException or are skipped,
 * depending on exceptionOnUnreadXml.
 */
package red.kometa.quest.common.entities

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.AttributeBinder
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import red.kometa.quest.common.entities.Paragraph.Part.Actions
import red.kometa.quest.common.entities.Paragraph.Part.GameOver
import red.kometa.quest.common.entities.Paragraph.Part.GameWin
import red.kometa.quest.common.entities.Paragraph.Part.Narration
import red.kometa.quest.common.entities.Paragraph.Part.Replica
import java.io.IOException

class `Paragraph$$TypeAdapter` : TypeAdapter<Paragraph> {
    /**
     * Keyed by XML attribute name; filled once in init and only read afterwards by fromXml.
     */
    private val attributeBinders: MutableMap<String, AttributeBinder<Paragraph>> = mutableMapOf()
    /**
     * Keyed by child tag name; every binder appends rather than replaces, so two <narration>
     * children give two Narration entries in parts, in file order.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<Paragraph>> = mutableMapOf()

    init {
        attributeBinders["key"] = object : AttributeBinder<Paragraph> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: Paragraph) {
                value.key = reader.nextAttributeValue()
            }
        }
        childElementBinders["replica"] = object : ChildElementBinder<Paragraph> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: Paragraph) {
                if (value.parts == null) value.parts = mutableListOf()
                // The nested adapter reads only the child's own attributes and content; the loop
                // in fromXml closes the child element afterwards.
                val v = config.getTypeAdapter(Replica::class.java).fromXml(reader, config)
                value.parts.add(v)
            }
        }
        childElementBinders["narration"] = object : ChildElementBinder<Paragraph> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: Paragraph) {
                if (value.parts == null) value.parts = mutableListOf()
                val v = config.getTypeAdapter(Narration::class.java).fromXml(reader, config)
                value.parts.add(v)
            }
        }
        childElementBinders["actions"] = object : ChildElementBinder<Paragraph> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: Paragraph) {
                if (value.parts == null) value.parts = mutableListOf()
                val v = config.getTypeAdapter(Actions::class.java).fromXml(reader, config)
                value.parts.add(v)
            }
        }
        childElementBinders["gamewin"] = object : ChildElementBinder<Paragraph> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: Paragraph) {
                if (value.parts == null) value.parts = mutableListOf()
                val v = config.getTypeAdapter(GameWin::class.java).fromXml(reader, config)
                value.parts.add(v)
            }
        }
        childElementBinders["gameover"] = object : ChildElementBinder<Paragraph> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: Paragraph) {
                if (value.parts == null) value.parts = mutableListOf()
                val v = config.getTypeAdapter(GameOver::class.java).fromXml(reader, config)
                value.parts.add(v)
            }
        }
    }

    /**
     * Expects the reader to sit at the paragraph element's attributes, before any child content
     * has been consumed.
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Paragraph {
        val value = Paragraph()
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            val attributeBinder = attributeBinders[attributeName]
            if (attributeBinder != null) {
                attributeBinder.fromXml(reader, config, value)
            } else {
                // Attributes starting with xmlns are namespace declarations, so they are skipped
                // even when strict mode would otherwise throw.
                if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                    throw IOException(
                        "Could not map the xml attribute with the name '" + attributeName
                                + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                }
                // The value must be consumed so that the next hasAttribute call moves on to the
                // next attribute.
                reader.skipAttributeValue()
            }
        }
        // Runs until neither a child element nor text is left, which is the paragraph's closing
        // tag; closing the paragraph itself is left to the caller.
        while (true) {
            if (reader.hasElement()) {
                // The child has to be opened before its tag name can be read and matched against
                // childElementBinders.
                reader.beginElement()

                val elementName = reader.nextElementName()
                val childElementBinder = childElementBinders[elementName]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, value)
                    // Only the known-child branch calls endElement; the unknown branch uses
                    // skipRemainingElement instead, which consumes the rest of that child.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.getPath()
                                    + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    } else {
                        reader.skipRemainingElement()
                    }
                }
            } else if (reader.hasTextContent()) {
                // Text directly inside a paragraph has no field to land in, so strict mode rejects
                // it and lenient mode discards it.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '" + reader.getPath()
                                + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    reader.skipTextContent()
                }
            } else {
                break
            }
        }
        return value
    }

    /**
     * A null value writes nothing at all. A non-null overridingXmlElementTagName replaces the
     * default tag, so a parent can embed a paragraph under another name.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: Paragraph?, overridingXmlElementTagName: String?) {
        value?.let { v ->
            if (overridingXmlElementTagName == null) {
                writer.beginElement("paragraph")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            // The key is written before any child, because attributes must come before child
            // content of the open element.
            if (v.key != null) writer.attribute("key", v.key)

            if (v.parts != null) {
                // Each part is written under the same tag name that its reading binder matches, so
                // XML written here reads back into an equal parts list.
                for (i in v.parts) when (i) {
                    is GameWin -> config.getTypeAdapter(GameWin::class.java).toXml(writer, config, i, "gamewin")
                    is Replica -> config.getTypeAdapter(Replica::class.java).toXml(writer, config, i, "replica")
                    is Actions -> config.getTypeAdapter(Actions::class.java).toXml(writer, config, i, "actions")
                    is Narration -> config.getTypeAdapter(Narration::class.java).toXml(writer, config, i, "narration")
                    is GameOver -> config.getTypeAdapter(GameOver::class.java).toXml(writer, config, i, "gameover")
                    else -> throw IOException(
                        "Don't know how to write the element of type " + i + " as XML. Most likely you have forgotten to register for this type with @ElementNameMatcher when resolving polymorphism."
                    )
                }
            }

            // Closes whichever element was opened above, either the default paragraph tag or the
            // overriding name.
            writer.endElement()
        }
    }


}
