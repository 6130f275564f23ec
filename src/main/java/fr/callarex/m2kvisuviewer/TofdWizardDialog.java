package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Frame displaying an HTML page in a read-only editor pane
 */
public class TofdWizardDialog extends JFrame {
    private static DresourceBundle res = DresourceBundle.getBundle(TofdWizardDialog.class);
    private ImageIcon logoIcon;
    private JEditorPane output;
    private JScrollPane scrollPane;
    private URL url;


	public TofdWizardDialog()
    {
        create();
    }

    private void create()
    {
        // Hiding rather than disposing keeps the frame and its loaded page for reuse.
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

        // Icons
        loadIcons();
        // logoIcon stays null if help16.png is not on the class path, and this line then throws
        // NullPointerException.
        setIconImage(logoIcon.getImage());

        // Frame size
        setTitle(res.getString("title"));
        setContentPane(createContentPane());
        // Size is set before centring because centerInScreen uses the current width and height.
        setSize(700, 800);
        centerInScreen();
    }

    private Container createContentPane()
    {
        M2mJPanel contentPane = new M2mJPanel(new BorderLayout());
        contentPane.setOpaque(true);

        // Center - editor pane
        output = createEditorPane();
        output.setEditable(false);
        scrollPane = new JScrollPane(output);
        contentPane.add(scrollPane, BorderLayout.CENTER);


        return contentPane;
    }

    private JEditorPane createEditorPane()
    {
        output = new JEditorPane();
        output.setEditable(false);
        return output;
    }

    /**
     * Sets the URL to open and causes its update
     * @param pageURL new URL
     * @throws AppliException on error
     */
    public void setURL(URL pageURL) throws AppliException
    {
        url = pageURL;
        update();
    }

    /**
     * Causes the page reload without changing the URL.
     * @throws AppliException on error
     */
    public void update() throws AppliException
    {
        // With no URL set, update does nothing.
        if (url==null)
            return;
        try {
            // exception is thrown if destination page is not found
            output.setPage(url); // use the url to load the page
        } catch (IOException e) {
            throw new AppliException(e);
        }
    }

    private void centerInScreen()
    {
        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the frame, e.g. screen 1920x1080 and frame 700x800 gives location (610, 140).
        setLocation((int)(0.5 * (screenDim.getWidth()-getWidth())), (int)(0.5 * (screenDim.getHeight()-getHeight())));
    }

    private void loadIcons()
    {
        ClassLoader cl = getClass().getClassLoader();
        String resourcePath = "fr/callarex/images/";
		URL url = cl.getResource(resourcePath+"help16.png");
        if (url!=null)
            logoIcon = new ImageIcon(url);
    }

    /**
     * Test main method.
     * @param args command line arguments
     */
	public static void main(final String[] args)
    {
        // Initialize the Swing Event Dispatch Thread
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {

                // Create and show the dialog
                    TofdWizardDialog dialog = new TofdWizardDialog();
                	String pathname = "C:/multi2000.calibration/desk/calibration";
                	pathname += "/wizardTofdBottomEcho_en.html";
                	File file = new File(pathname);
                	try{
                		// On a load failure the trace is printed and the frame is still shown,
                		// empty.
                		dialog.setURL(file.toURI().toURL());
                	}catch(Exception e){
                		e.printStackTrace();
                	}
                    dialog.setVisible(true);
            }
        });

    }

}
