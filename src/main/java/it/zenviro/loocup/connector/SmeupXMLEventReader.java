package it.zenviro.loocup.connector;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;

/**
 * Il reader, visitando il documento XMLevent by XMLevent, rileva la presenza di elmenti
 * Messaggio, generando un oggetto SmeUpMessage.
 *
 */
public class SmeupXMLEventReader extends EventReaderDelegate {

    private static final Logger LOGGER = Logger.getLogger(SmeupXMLEventReader.class.getName());

    private static final String MESSAGGIO_TAG_NAME = "Messaggio";

    private static final String TESTO_ATTRIBUTE_NAME = "Testo";

    private static final String LIVELLO_ATTRIBUTE_NAME = "Livello";

    private static final String TIPO_ATTRIBUTE_NAME = "Tipo";

    private List<SmeUpMessage> messages;

    private XMLEvent lastRecorded;

    public SmeupXMLEventReader(XMLEventReader reader) {
        super(reader);
    }

    /**
     * La logica del reader è definita qui.
     *
     * @return the event
     */
    private XMLEvent checkEvent() throws XMLStreamException {

        // Peeking rather than reading leaves the event in the stream, so the caller still receives
        // it. It is null once the stream is exhausted.
        XMLEvent xmlEvent = super.peek();

        if (xmlEvent != null && xmlEvent.isStartElement() && xmlEvent != lastRecorded) {

            StartElement startElement = xmlEvent.asStartElement();

            String eventName = startElement.getName().getLocalPart();

            // Only the local name is compared, ignoring case and any namespace prefix.
            if (MESSAGGIO_TAG_NAME.equalsIgnoreCase(eventName)) {
                // siamo di fronte ad un messaggio, va registrato!
                LOGGER.fine("The XML document contains message");
                SmeUpMessage smeUpMessage = createSmeUpMessage(startElement);
                getMessages().add(smeUpMessage);
                lastRecorded = xmlEvent;

            }
        }

        return xmlEvent;
    }

    /**
     * Crea un oggetto di tipo SmeUpMessage a partire da start element.
     *
     * @param startElement the start element
     * @return the sme up message
     */
    private static SmeUpMessage createSmeUpMessage(StartElement startElement) {
        // Attributes are looked up without a namespace. A missing one leaves that field unset on
        // the message.
        SmeUpMessage message = new SmeUpMessage();

        // Testo
        Attribute testoAttribute = startElement.getAttributeByName(new QName(TESTO_ATTRIBUTE_NAME));
        if (testoAttribute != null) {
            message.setMessage(testoAttribute.getValue());
        }

        // Livello
        Attribute livelloAttribute = startElement.getAttributeByName(new QName(LIVELLO_ATTRIBUTE_NAME));
        if (livelloAttribute != null) {
            message.setLivello(livelloAttribute.getValue());
        }

        // Tipo
        Attribute tipoAttribute = startElement.getAttributeByName(new QName(TIPO_ATTRIBUTE_NAME));
        if (tipoAttribute != null) {
            message.setTipo(tipoAttribute.getValue());
        }

        return message;
    }

    @Override
    public XMLEvent nextEvent() throws XMLStreamException {

        // registra un eventuale messaggio prima di consumare l'evento
        checkEvent();
        return super.nextEvent();
    }

    @Override
    public XMLEvent peek() throws XMLStreamException {
        // A Messaggio start is recorded by the first call that sees it; peeking at it again or
        // reading it adds nothing more.
        return checkEvent();
    }

    public List<SmeUpMessage> getMessages() {
        // The list is created on first use. After setMessages(null), the next call starts a new
        // empty list.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        return messages;
    }

    public void setMessages(List<SmeUpMessage> messages) {
        this.messages = messages;
    }

}
