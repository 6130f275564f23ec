/*
 * Checks for a GPU and, when none is available, warns the user with a dialog. Unless the user has
 * turned the warning off, the dialog shows the installed NVIDIA driver version next to the minimum
 * version taken from a system property. The installed version comes from a registry query run
 * through a cmd process. A StreamReader thread collects that process's output, and
 * findDriverVersion extracts the version text from it. A checkbox in the dialog turns the warning
 * off and saves the options file.
 */
package fr.m2m.acquire.gpu;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.callarex.application.M2k;
import fr.callarex.tfm.Tfm;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class GPUTools {
    public static final DresourceBundle res = DresourceBundle
    .getBundle(GPUTools.class);
    
    /**
     * Returns true only when Tfm reports a GPU; otherwise it returns false, whether or not the
     * dialog was shown.
     */
    public static boolean testGPU(){
        if(!Tfm.isGPUAvailable()){
            if(M2k.getOptions().getIhmOptions().getShowGPUWarning()){
                // Version du pilote NVIDIA installé
                String version = getCurrentDisplayDriver();
                JPanel panInfo = new JPanel(new BorderLayout());
                String mess = null;
                
                String versionMini = System.getProperty("fr.m2m.acquire.CudaDriverVersion");
                
                String mess1 = res.getString("mess1");
                String mess2 = res.getString("mess2");
                // A null version means the query failed or produced no match, so the message gives
                // only the required minimum.
                if(version==null){
                    mess = res.getString("mess3") + " "+versionMini+".";
                }else{
                    mess = res.getString("currentVersion") + " "+version +", "+ res.getString("requiredVersion") + " "+ versionMini + "." ;
                }
                Box bb = Box.createVerticalBox();
                panInfo.add(bb, BorderLayout.CENTER);
                bb.add(new JLabel(mess1));
                bb.add(new JLabel(mess2));
                bb.add(new JLabel(mess));
                
                
                JPanel panOption = new JPanel (new FlowLayout(FlowLayout.RIGHT));
                JCheckBox cb = new JCheckBox();
                panOption.add(cb);
                panOption.add(new JLabel(res.getString("showAgain")));
                panInfo.add(panOption, BorderLayout.SOUTH);
                
                JOptionPane.showMessageDialog(null, panInfo, res.getString("warning"),JOptionPane.WARNING_MESSAGE);
                // A ticked checkbox disables future warnings and persists the change; a failure to
                // save is printed and does not change the false result.
                if(cb.isSelected()){
                    try {
                        M2k.getOptions().getIhmOptions().setShowGPUWarning(false);
                        M2k.writeOptionFile();
                    } catch (PropertyVetoException pve) {
                        pve.printStackTrace();
                    } catch (AppliException ae) {
                        ae.printStackTrace();
                    }
                }
            }
            return false;
        }
        return true;
    }
    
    public static String getCurrentDisplayDriver(){
        try {
            Process process = Runtime.getRuntime().exec("cmd");
            // The reader starts before the command is written, so output is drained while cmd runs
            // and the process cannot block on a full pipe.
            StreamReader read = new StreamReader(process.getInputStream());
            read.start();
            
            PrintWriter stdin = new PrintWriter(process.getOutputStream());
            stdin.println("c:\\windows\\system32\\reg.exe query \"HKEY_LOCAL_MACHINE\\SOFTWARE\\NVIDIA Corporation\" /s /f \"Display.Driver\"");
            // Closing stdin ends cmd's input, so cmd exits and its output stream reaches end of
            // stream, which lets the reader thread finish.
            stdin.close();
            
            // Joining waits until all output is collected, so getResult sees the complete text.
            read.join();
            String version = findDriverVersion(read.getResult());
            return version;
        } catch (Exception e) {
        }
        // Reached only when an exception was thrown, including from findDriverVersion, so every
        // failure yields null.
        return null;
    }
    
    /**
     * Thread that copies a stream into a string one byte at a time, storing each byte as one char.
     */
    static class StreamReader extends Thread {
        
        private final InputStream is;
        
        private final StringWriter sw;
        
        
        
        StreamReader(InputStream is) {
            this.is = is;
            sw = new StringWriter();
        }
        
        /**
         * An IOException ends the loop quietly; getResult then returns whatever was read before
         * the error.
         */
        public void run() {
            try {
                int c;
                while ((c = is.read()) != -1)
                    sw.write(c);
            } catch (IOException e) {
                ;
            }
        }
        
        
        
        String getResult() {
            return sw.toString();
        }
    }
    
    
    
    
    
    /**
     * Runnable that copies an input stream to an output stream in 1024-byte chunks until end of
     * stream, printing any exception.
     */
    private static class SyncPipe implements Runnable
    {
        
        public SyncPipe(InputStream istrm, OutputStream ostrm) {
            istrm_ = istrm;
            ostrm_ = ostrm;
        }
        
        public void run() {
            try
            {
                final byte[] buffer = new byte[1024];
                for (int length = 0; (length = istrm_.read(buffer)) != -1; )
                {
                    ostrm_.write(buffer, 0, length);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        
        private final OutputStream ostrm_;
        private final InputStream istrm_;
    }
    
    /**
     * The index starts at 0, so the outer test always passes. A match at position 0 is rejected
     * because indexDeb must be greater than 0. "Display.Driver/" is 15 characters long, so the
     * substring takes the 6 characters after it. For example, "x Display.Driver/456.71" yields
     * "456.71". Fewer than 6 trailing characters makes substring throw, and the caller turns that
     * into null.
     */
    private static String findDriverVersion(String registry) {
        String ver;
        
        int index = 0;
        
        if(index>=0){
            int indexDeb = registry.indexOf("Display.Driver/", index);
            if(indexDeb>0){
                index=indexDeb+10;
                
                // la version suit "Display.Driver/" sur 6 caracteres
                ver = registry.substring(indexDeb+15, indexDeb+21);
                return ver;
            }
        }
        return null;
        
    }
    
}
