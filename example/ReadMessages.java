/*
 * Parses the XML file named by the first argument through SmeupXMLEventReader and reads every
 * event, so that the reader collects the messages it meets. It then prints each message's type,
 * level and text on its own line.
 */
import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;

import it.zenviro.loocup.connector.SmeUpMessage;
import it.zenviro.loocup.connector.SmeupXMLEventReader;

/**
 * Legge il file XML indicato e stampa i messaggi rilevati: tipo, livello e testo.
 */
public class ReadMessages {

    public static void main(String[] args) throws Exception {
        // A missing argument throws ArrayIndexOutOfBoundsException, and try-with-resources closes
        // the stream whether reading succeeds or fails.
        try (InputStream in = new FileInputStream(args[0])) {
            SmeupXMLEventReader reader = new SmeupXMLEventReader(XMLInputFactory.newInstance().createXMLEventReader(in));
            while (reader.hasNext()) {
                // The events are discarded because only the side effect matters: messages are
                // gathered as events are read.
                reader.nextEvent();
            }
            for (SmeUpMessage message : reader.getMessages()) {
                // Fields that were never set print as the word null.
                System.out.println(message.getTipo() + " " + message.getLivello() + " " + message.getMessage());
            }
        }
    }

}
