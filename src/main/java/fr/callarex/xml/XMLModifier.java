/*
 * Rewrites an XML file in place, one line at a time. processFile passes each line through a
 * LineProcessor into a sibling .tmp file, then deletes the original and renames the temp file over
 * it. setFileName must be called first. modifyElementDouble builds a processor that replaces one
 * attribute's quoted value on lines holding the element's opening tag.
 */
package fr.callarex.xml;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XMLModifier {

    private String fileName;  
    private String fileNameOutput;

    public void setFileName(String xmlFullFilePath) {      
        this.fileName = xmlFullFilePath;
    }

    private BufferedReader getReader() throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(new File(fileName)));
        return reader;
    }

    private BufferedWriter getWriter() throws IOException {
        fileNameOutput = fileName;
        // The path must contain .xml, and the temp name is the text before its first occurrence
        // plus .tmp; for example, conf/a.xml becomes conf/a.tmp.
        int endFile = fileName.indexOf(".xml");
        fileNameOutput = fileName.substring(0, endFile) + ".tmp";
        BufferedWriter writer = new BufferedWriter(new FileWriter(new File(fileNameOutput)));
        return writer;
    }

    public void modifyElementDouble(final String element, final String property, final double value) {
        final Pattern elementPattern = Pattern.compile("<" + Pattern.quote(element) + "(\\s|/|>|$)");
        final Pattern propertyPattern = Pattern.compile("\\s" + Pattern.quote(property) + "=\"");
        this.processFile(new LineProcessor() {
            @Override
            public String processLine(String line) {  
                Matcher me = elementPattern.matcher(line);
                if (me.find()) {
                    Matcher mp = propertyPattern.matcher(line);
                    // find(int) resets the matcher and searches from the tag's start, so the
                    // attribute must follow the tag on the same line; otherwise the line is kept
                    // unchanged.
                    if (!mp.find(me.start())) return line;
                    // The +1 skips the whitespace matched just before the attribute name.
                    int indexP = mp.start() + 1;
                    // saute le nom de la propriete suivi de ="
                    int idxDeb = indexP + property.length() + 2;
                    String deb = line.substring(0, idxDeb);
                    // For example, with <a x="1"/>, attribute x and value 2.5, idxDeb is 6 and the
                    // closing quote is at 7, giving <a x="2.5"/>.
                    int indexEnd = line.indexOf("\"", idxDeb+1);
                    String end = line.substring(indexEnd);
                    line = deb + value + end;
                }
                return line;
            }
        });
    }
    
    public void modifyElementString(final String element, final String property, final String value) {
    }

    public void processFile(LineProcessor lineProc) {
        try {
            String line;
            BufferedReader reader = getReader();
            BufferedWriter writer = getWriter();
            while ((line = reader.readLine()) != null) {
               line = lineProc.processLine(line);   
               // readLine drops line terminators, so every line is written back ending with \n.
               writer.write(line+ "\n");
               writer.flush();
            }           
            reader.close();
            writer.close();
            File srcFile = new File(fileName);
            srcFile.delete();
            File destFile = new File(fileNameOutput);
            if (!destFile.renameTo(new File(fileName)))
                throw new IOException("file cannot be moved ! : " + fileName);
        } catch (IOException ioe) {
            // Failures, including a failed rename, are printed and not rethrown.
            ioe.printStackTrace();
        } 
    }

    /**
     * Returns the replacement for one line, which it is given without its terminator.
     */
    private abstract class LineProcessor {
        public abstract String processLine(String line);
    }

}
