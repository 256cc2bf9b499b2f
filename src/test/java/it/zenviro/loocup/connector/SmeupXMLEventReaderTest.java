/*
 * Checks SmeupXMLEventReader against a plain StAX reader over the same XML. The wrapper must pass
 * events through unchanged while collecting one SmeUpMessage per element whose local name is
 * Messaggio in any case, reading its Testo, Livello and Tipo attributes. The tests also cover peek
 * and the list the caller can supply or reset.
 */
package it.zenviro.loocup.connector;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.events.XMLEvent;

import org.junit.Test;

public class SmeupXMLEventReaderTest {

    /**
     * Each call builds a fresh, independent reader, so one string can be parsed twice for
     * comparison.
     */
    private static XMLEventReader bare(String xml) throws Exception {
        return XMLInputFactory.newInstance().createXMLEventReader(new StringReader(xml));
    }

    /**
     * Events become strings so that two streams compare by content, because events from different
     * readers are distinct objects.
     */
    private static List<String> readAll(XMLEventReader reader) throws Exception {
        List<String> events = new ArrayList<>();
        while (reader.hasNext()) {
            events.add(reader.nextEvent().toString());
        }
        return events;
    }

    @Test
    public void readsEventsAndCollectsMessagesInOrder() throws Exception {
        String xml = "<a><Messaggio Testo=\"uno\" Livello=\"10\" Tipo=\"INFO\"/>x<Messaggio Testo=\"due\"/></a>";
        SmeupXMLEventReader reader = new SmeupXMLEventReader(bare(xml));
        // Wrapping must not add, drop or alter events, including the text node x between the
        // elements.
        assertEquals(readAll(bare(xml)), readAll(reader));
        List<SmeUpMessage> messages = reader.getMessages();
        assertEquals(2, messages.size());
        assertEquals("uno", messages.get(0).getMessage());
        assertEquals("10", messages.get(0).getLivello());
        assertEquals("INFO", messages.get(0).getTipo());
        assertEquals("due", messages.get(1).getMessage());
    }

    @Test
    public void peekRecordsWithoutConsumingAndIsNullAtEnd() throws Exception {
        SmeupXMLEventReader reader = new SmeupXMLEventReader(bare("<Messaggio Testo=\"t\"/>"));
        // This consumes StartDocument, so the peek below sees the Messaggio start element.
        reader.nextEvent();
        XMLEvent peeked = reader.peek();
        assertTrue(peeked.isStartElement());
        assertEquals("t", reader.getMessages().get(0).getMessage());
        // A second peek at the same event must not record a duplicate, as the size check confirms.
        reader.peek();
        assertSame(peeked, reader.nextEvent());
        assertEquals(1, reader.getMessages().size());
        // These two calls consume the EndElement and the EndDocument, so nothing is left to peek.
        reader.nextEvent();
        reader.nextEvent();
        assertNull(reader.peek());
    }

    @Test
    public void addsIntoTheCallersListAndStartsAnewAfterNull() throws Exception {
        List<SmeUpMessage> mine = new ArrayList<>();
        SmeupXMLEventReader reader = new SmeupXMLEventReader(bare("<Messaggio Testo=\"t\"/>"));
        reader.setMessages(mine);
        readAll(reader);
        assertEquals(1, mine.size());
        // A null list makes the reader start over with an empty one.
        reader.setMessages(null);
        assertTrue(reader.getMessages().isEmpty());
    }

    @Test
    public void matchesLocalNameInAnyCaseAndLeavesMissingAttributesNull() throws Exception {
        SmeupXMLEventReader reader = new SmeupXMLEventReader(bare(
                "<a xmlns:p=\"urn:p\"><MESSAGGIO Tipo=\"W\"/><p:messaggio Testo=\"p\"/><Dati Testo=\"no\"/></a>"));
        readAll(reader);
        List<SmeUpMessage> messages = reader.getMessages();
        assertEquals(2, messages.size());
        assertEquals("W", messages.get(0).getTipo());
        assertNull(messages.get(0).getMessage());
        assertNull(messages.get(0).getLivello());
        assertEquals("p", messages.get(1).getMessage());
    }

}
