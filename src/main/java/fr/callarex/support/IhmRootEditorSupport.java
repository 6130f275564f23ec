/*
 * Shows an animated splash screen as the editor component: a background image scaled to fit the
 * window, a fixed corner logo, a row of six small logos that fade in, and a build line revealed
 * from left to right. The constructor builds the version text into a static table and creates the
 * M2kIntro panel. getComponentEditor lays that panel out through M2kIntro.createEditor, which
 * loads the images into its PanelImage and starts a ThreadIntro. That thread changes the panel's
 * transparency and text percentage every 30 ms and asks for repaints, and paint draws from
 * volatile copies of the images. releaseComponentEditor halts the thread, so createEditor must
 * have run before it.
 */
package fr.callarex.support;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.panels.Intro;
import fr.m2m.javax.swing.M2mJPanel;
import fr.callarex.application.M2KUI;
import fr.callarex.application.M2k;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.VolatileImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * Acts as the ObjEditor for this node, but the component it hands out is the inner M2kIntro panel,
 * not this panel itself.
 */
public class IhmRootEditorSupport extends M2mJPanel implements ObjEditor {
    /**
     * Localized strings looked up per class; only the "Focalisation_et" entry is read, into the
     * version table.
     */
    private static final DresourceBundle res = DresourceBundle.getBundle(IhmRootEditorSupport.class);

    private Intro intro = null;

    private final ThreadIntro threadIntro = null;

    private static final String panelNameForSaving = "PanelIhmRootEditorSupport";
    private final String dirImg;
    /**
     * Static and rewritten by every constructor, so all instances show the strings of the most
     * recently built one; createText reads entry [0][4], the build line.
     */
    private static String tab[][];
    /**
     * Splash panel created once per editor and returned by every getComponentEditor call.
     */
    M2kIntro newIntro;

    /**
     * Cstr.
     *
     */
    public IhmRootEditorSupport(String appliVersion, String appliVersionInterne, String dirImage, String appliVersionRc) {

        // For version "2.1" and RC "rc3" the text becomes "v2.1-rc3"; a null RC leaves just
        // "v2.1".
        String s = "v" + appliVersion;
        if (appliVersionRc != null) {
            s += "-" + appliVersionRc;

        }
        // One row: two blanks, the version text, a localized label, then the build line; a null
        // internal version gives an empty build number rather than the word null.
        tab = new String[][]{
                {" ", " ", s, res.getString("Focalisation_et"),
                        "Build n° " + (appliVersionInterne != null ? appliVersionInterne : "") + "    ©Exemplum 2015"},};
        DFile f = new DFile(dirImage);
        dirImg = f.getAbsolutePath();

        newIntro = new M2kIntro(appliVersion, appliVersionInterne, dirImage, appliVersionRc);

    }

    /**
     * Return the component associated with the editor. Each time the method is
     * called, the same component has to be returned (using a local instance
     * variable for example). It's the component which is displayed into the
     * M2kUi node editors zone.
     *
     * @return the component associated with this editor
     */
    @Override
    public Component getComponentEditor() {
        // Configures this panel first, then rebuilds the intro panel, which reloads its images and
        // restarts its animation thread on each call.
        createEditor();
        newIntro.createEditor();
        return newIntro;
    }

    /**
     * Only sets this panel's layout and id; the intro panel is returned but never added to this
     * panel.
     */
    public Component createEditor() {
        setLayout(new BorderLayout());

        setPanelId(panelNameForSaving);
        return newIntro;
    }

    @Override
    public void releaseComponentEditor(Component c) {
        if (intro != null) {
            intro.stop();
        }
        removeAll();
        // Reads the intro thread of newIntro, so getComponentEditor must have run before a
        // release; stopIntro only raises a flag, so the thread ends after its current sleep, which
        // can last up to three seconds.
        newIntro.intro.stopIntro();

        intro = null;
    }

    @Override
    public boolean isReleasableComponentEditor(Component c) {
        // Always true, so the host may release this editor at any time.
        return true;
    }

    /**
     * Returns a listener that moves the given pane to activated links; hover events such as
     * ENTERED and EXITED are ignored.
     */
    public HyperlinkListener createHyperLinkListener(final JEditorPane jep) {
        final JEditorPane html = jep;
        return new HyperlinkListener() {
            @Override
            public void hyperlinkUpdate(HyperlinkEvent e) {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {

                    // Links inside frames are handed to the HTMLDocument so only the target frame
                    // changes; any other link loads its page into the whole pane.
                    if (e instanceof HTMLFrameHyperlinkEvent) {
                        ((HTMLDocument) html.getDocument()).processHTMLFrameHyperlinkEvent((HTMLFrameHyperlinkEvent) e);
                    } else {
                        try {
                            html.setPage(e.getURL());
                        } catch (IOException ioe) {
                            // A load failure is wrapped in AppliException and processed instead of
                            // being thrown out of the listener.
                            new AppliException(ioe).process();
                        }
                    }
                }
            }
        };
    }

    @Override
    public void setM2mEnabled(boolean enabled) {
        // The superclass applies the change first, so save() runs with the new enabled state
        // already in place.
        super.setM2mEnabled(enabled);
        save();
    }

    @Override
    public void setM2mVisible(boolean visible) {
        // Same order as setM2mEnabled: the visibility change is applied before save() runs.
        super.setM2mVisible(visible);
        save();
    }


    /***********************************************************************************************************
     * Intro
     ***********************************************************************************************************/

    public class M2kIntro extends M2mJPanel {
        /**
         * One image panel reused across createEditor calls; its images are reloaded on each call.
         */
        PanelImage pan = new PanelImage();
        /**
         * Current animation thread, replaced on every createEditor call.
         */
        ThreadIntro intro;
        String dirImage;

        public M2kIntro(String appliVersion, String appliVersionInterne, String dirImage, String appliVersionRc) {
            this.dirImage = dirImage;
            pan.setBackground(M2KUI.DARK_GREY_M2M);
        }

        public void createEditor() {
            // The panel is sized to the application's main component as it is at call time, so a
            // later window resize does not change its preferred size.
            Component cc = ApplicationServeur.getApplication().getMainComponent();
            int widthTot = cc.getWidth();
            int heightTot = cc.getHeight();
            ClassLoader cl = getClass().getClassLoader();
            // getResource returns null for a missing file, and ImageIO.read rejects a null input
            // with IllegalArgumentException, which the panel setters do not catch.
            URL background = cl.getResource("fr/callarex/images/intro/background.png");
            // In relecture mode no background URL is given to the intro thread; the panel still
            // loads the background, which getImageWidth and getImageHeight depend on.
            URL backGroundURL = M2k.isRelecture ? null : background;
            pan.setImageBackGroundURL(background);
            URL logoURL = cl.getResource("fr/callarex/images/m2m_logo.png");
            pan.setImageLogoURL(logoURL);
            // Six logos in one row at y 730 in the background's pixel space; x starts at 470 and
            // steps by 210 twice, then by 170, giving 470, 680, 890, 1060, 1230 and 1400, and
            // paint scales them by the same factor as the background.
            int nbLogo = 6;
            URL[] tabLogoURL = new URL[nbLogo];
            int[] posX = new int[nbLogo];
            int[] posY = new int[nbLogo];
            int pos = 470;
            int delta1 = 210;
            int delta2 = 170;
            tabLogoURL[0] = cl.getResource("fr/callarex/images/intro/multixpp_small.png");
            posX[0] = pos;
            posY[0] = 730;
            pos += delta1;
            tabLogoURL[1] = cl.getResource("fr/callarex/images/intro/pocket_64x64_small.png");
            posX[1] = pos;
            posY[1] = 730;
            pos += delta1;
            tabLogoURL[2] = cl.getResource("fr/callarex/images/intro/multi2000_small.png");
            posX[2] = pos;
            posY[2] = 730;
            pos += delta2;
            tabLogoURL[3] = cl.getResource("fr/callarex/images/intro/multix_small.png");
            posX[3] = pos;
            posY[3] = 730;
            pos += delta2;
            tabLogoURL[4] = cl.getResource("fr/callarex/images/intro/pocket_16x64_small.png");
            posX[4] = pos;
            posY[4] = 730;
            pos += delta2;
            tabLogoURL[5] = cl.getResource("fr/callarex/images/intro/multix_bf_small.png");
            posX[5] = pos;
            posY[5] = 730;
            pos += delta2;
            pan.setImageLittle(tabLogoURL, posX, posY);

            // Both getters read the background image, so a background that failed to load makes
            // them throw here.
            int widthImg = pan.getImageWidth();
            int heightImg = pan.getImageHeight();
            int margeVer = (heightTot - heightImg) / 2;
            int margeHor = (widthTot - widthImg) / 2;
            // Clears earlier content so repeated calls keep exactly one image panel in this
            // container.
            removeAll();
            setLayout(new BorderLayout());
            pan.setPreferredSize(new Dimension(widthTot, heightTot));
            add(pan, BorderLayout.CENTER);
            // Halts the previous thread before a new one starts so two threads do not animate the
            // same panel; the old one still finishes its current sleep.
            if (intro != null) {
                intro.stopIntro();
            }
            intro = new ThreadIntro(pan);
            intro.filebackground = backGroundURL;
            intro.start();
        }

        /**
         * Draws the splash from volatile copies of its images; the animation thread writes
         * transparency and the text percentages, and paint reads them.
         */
        public class PanelImage extends M2mJPanel {
            BufferedImage imageBackGround;
            VolatileImage volImageBackGround;
            BufferedImage imageLogo;
            VolatileImage volImageLogo;
            BufferedImage[] tabLogo = null;
            VolatileImage[] tabVolatileLogo = null;
            int posX[];
            int posY[];
            /**
             * Alpha of the six small logos, from 0 (invisible) to 1 (opaque);
             * AlphaComposite.getInstance rejects values outside that range.
             */
            float transparency = 0.0f;
            VolatileImage imageText1;
            VolatileImage imageText2;
            /**
             * Share of imageText2's width that paint reveals, from 0 to 100; textPourcentImage2
             * takes any progress beyond 100.
             */
            int textPourcentImage1 = 0;
            int textPourcentImage2 = 0;

            public synchronized void setImageBackGroundURL(URL imageURL) {
                try {
                    // On IOException the previous image is kept, which is null on first load;
                    // ImageIO.read also returns null when no reader handles the format.
                    imageBackGround = ImageIO.read(imageURL);
                } catch (IOException e) {
                }
            }

            public synchronized void setImageLogoURL(URL imageURL) {
                try {
                    imageLogo = ImageIO.read(imageURL);
                } catch (IOException e) {
                }
            }

            public synchronized void setImageLittle(URL imageURL[], int posX[], int posY[]) {
                try {
                    // The arrays are kept by reference, and posX[i], posY[i] give the position of
                    // tabLogo[i].
                    this.posX = posX;
                    this.posY = posY;
                    tabLogo = new BufferedImage[imageURL.length];
                    for (int i = 0; i < imageURL.length; i++) {

                        // A read failure ends the loop and leaves the remaining entries null.
                        tabLogo[i] = ImageIO.read(imageURL[i]);
                    }
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }

            /**
             * Rebuilds every volatile image from the buffered originals;
             * Component.createVolatileImage returns null when the panel is not displayable, which
             * is why paint calls this lazily.
             */
            private void createVolatile() {
                volImageBackGround = createVolatileImage(imageBackGround.getWidth(), imageBackGround.getHeight());
                volImageBackGround.createGraphics().drawImage(imageBackGround, 0, 0, null);
                tabVolatileLogo = new VolatileImage[tabLogo.length];
                for (int i = 0; i < tabLogo.length; i++) {
                    tabVolatileLogo[i] = getGraphicsConfiguration().createCompatibleVolatileImage(tabLogo[i].getWidth(), tabLogo[i].getHeight(), VolatileImage.TRANSLUCENT);
                    Graphics2D volGraphics = tabVolatileLogo[i].createGraphics();
                    // Src replaces destination pixels including alpha, so filling with a fully
                    // transparent color really clears the surface; with the default SrcOver the
                    // fill would change nothing.
                    volGraphics.setComposite(AlphaComposite.Src);
                    volGraphics.setColor(new Color(0, 0, 0, 0));
                    volGraphics.setBackground(new Color(0, 0, 0, 0));
                    volGraphics.fillRect(0, 0, tabLogo[i].getWidth(), tabLogo[i].getHeight());
                    volGraphics.drawImage(tabLogo[i], 0, 0, null);
                }
                volImageLogo = createVolatileImage(imageLogo.getWidth(), imageLogo.getHeight());
                volImageLogo.createGraphics().drawImage(imageLogo, 0, 0, null);
                createText();
            }

            /**
             * Rebuilds both text surfaces, 800x86 and 800x80, clearing them to transparent; only
             * imageText2 receives text, the build line in semi-transparent bold white.
             */
            private void createText() {
                int textWidth = 800;
                int textHeigth = 86;
                imageText1 = getGraphicsConfiguration().createCompatibleVolatileImage(textWidth, textHeigth, VolatileImage.TRANSLUCENT);
                Graphics2D volGraphics = imageText1.createGraphics();
                volGraphics.setComposite(AlphaComposite.Src);
                volGraphics.setColor(new Color(0, 0, 0, 0));
                volGraphics.setBackground(new Color(0, 0, 0, 0));
                volGraphics.fillRect(0, 0, textWidth, textHeigth);
                textHeigth = 80;
                imageText2 = getGraphicsConfiguration().createCompatibleVolatileImage(textWidth, textHeigth, VolatileImage.TRANSLUCENT);
                volGraphics = imageText2.createGraphics();
                volGraphics.setComposite(AlphaComposite.Src);
                volGraphics.setColor(new Color(0, 0, 0, 0));
                volGraphics.setBackground(new Color(0, 0, 0, 0));
                volGraphics.fillRect(0, 0, textWidth, textHeigth);

                Font f = new Font("Arial", Font.BOLD, 16);
                volGraphics.setFont(f);
                volGraphics.setColor(new Color(255, 255, 255, 100));
                volGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                // Baseline at y 30 inside the 80-pixel-high image, 10 pixels from its left edge.
                volGraphics.drawString(tab[0][4], 10, 30);
            }

            public int getImageWidth() {
                return imageBackGround.getWidth();
            }

            public int getImageHeight() {
                return imageBackGround.getHeight();
            }

            @Override
            public synchronized void paint(Graphics g) {
                super.paint(g);
                // A 20-pixel border on each side, 40 in total, is kept free; the background is
                // scaled down to fit the remaining area while keeping its aspect ratio, and is
                // never scaled up.
                int margeMin = 40;
                int widthTot = getWidth() - margeMin;
                int heightTot = getHeight() - margeMin;
                int widthImg = getImageWidth();
                int heightImg = getImageHeight();
                double coeffImage = (double) widthImg / heightImg;
                double echelle = 1.0;
                // Volatile images are made on first paint, when the panel is displayable, and made
                // again when validate reports the surface was restored with lost contents or no
                // longer fits the graphics configuration.
                if (volImageBackGround == null) {
                    createVolatile();
                }
                int volImageState = volImageBackGround.validate(getGraphicsConfiguration());
                if (volImageState == VolatileImage.IMAGE_INCOMPATIBLE) {
                    createVolatile();
                }
                if (volImageState == VolatileImage.IMAGE_RESTORED) {
                    createVolatile();
                }
                int widthDest = widthImg;
                int heightDest = heightImg;
                // Example: a 1000x800 panel leaves 960x760; a 1920x1080 image is wider than 960,
                // so echelle is 0.5 and the destination is 960x540, and since 540 fits in 760 the
                // height step is skipped.
                if (widthDest > widthTot) {
                    echelle = (double) widthTot / widthImg;
                    widthDest = widthTot;
                    heightDest = (int) (widthDest / coeffImage);
                }
                if (heightDest > heightTot) {
                    echelle = (double) heightTot / heightImg;
                    heightDest = heightTot;
                    widthDest = (int) (heightDest * coeffImage);
                }
                // Continuing the example, margeVer is (760-540)/2 = 110 and margeHor is 0; adding
                // 20 to each places the image at (20,130).
                int margeVer = (heightTot - heightDest) / 2;
                int margeHor = (widthTot - widthDest) / 2;
                if (margeHor < 0) margeHor = 0;
                if (margeVer < 0) margeVer = 0;

                margeHor += (margeMin / 2);
                margeVer += (margeMin / 2);
                Graphics2D g2d = (Graphics2D) g;
                g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g.drawImage(volImageBackGround, margeHor, margeVer, margeHor + widthDest, margeVer + heightDest, 0, 0, widthImg, heightImg, null);

                //Dessine le logo (en bas à droite)
                int widthLogo = imageLogo.getWidth();
                int heightLogo = imageLogo.getHeight();
                // The corner logo is drawn unscaled, with its right and bottom edges 20 pixels
                // inside the panel, and framed by a white rectangle.
                int xLogo = widthTot - widthLogo + margeMin / 2;
                int yLogo = heightTot - heightLogo + margeMin / 2;
                g.drawImage(volImageLogo, xLogo, yLogo, xLogo + widthLogo, yLogo + heightLogo, 0, 0, widthLogo, heightLogo, null);
                g.setColor(Color.WHITE);
                g.drawRect(xLogo, yLogo, widthLogo, heightLogo);
                {
                    //Régénère l'image du texte
                    int posTextX = 50;
                    int posTextY = 10;
                    int textUtilX = imageText1.getWidth() * textPourcentImage1 / 100;
                    int dx1 = (int) (margeHor + posTextX * echelle);
                    int dy1 = (int) (margeVer + posTextY * echelle);
                    int dx2 = (int) (margeHor + (posTextX + textUtilX) * echelle);
                    int dy2 = (int) (margeVer + (posTextY + imageText1.getHeight()) * echelle);
                    // createText runs on every paint, so the text surfaces are redrawn even when
                    // their volatile contents were lost.
                    createText();
                }
                // The build line is drawn unscaled near the bottom left; source and destination
                // are both cropped to textUtilX, so the text is revealed left to right, not
                // squeezed, and at 25 percent 200 of its 800 pixels show.
                if (textPourcentImage1 > 0) {
                    int posTextY = getHeight() - 50;
                    int posTextX = 20;
                    int textUtilX = imageText2.getWidth() * textPourcentImage1 / 100;
                    int dx1 = posTextX;
                    int dy1 = posTextY;
                    int dx2 = posTextX + textUtilX;
                    int dy2 = posTextY + imageText2.getHeight();
                    g2d.drawImage(imageText2, dx1, dy1, dx2, dy2, 0, 0, textUtilX, imageText2.getHeight(), null);
                }
                {
                    // The composite stays set on g2d for the rest of this paint; with echelle 0.5
                    // and margeHor 20, the first logo starts at x = 20 + 470 * 0.5 = 255, tracking
                    // the scaled background.
                    AlphaComposite composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, transparency);
                    g2d.setComposite(composite);
                    for (int i = 0; i < tabVolatileLogo.length; i++) {
                        int dx1 = (int) (margeHor + posX[i] * echelle);
                        int dy1 = (int) (margeVer + posY[i] * echelle);
                        int dx2 = (int) (margeHor + (posX[i] + tabLogo[i].getWidth()) * echelle);
                        int dy2 = (int) (margeVer + (posY[i] + tabLogo[i].getHeight()) * echelle);
                        g2d.drawImage(tabVolatileLogo[i], dx1, dy1, dx2, dy2, 0, 0, tabLogo[i].getWidth(), tabLogo[i].getHeight(), null);
                    }
                }
            }

            /**
             * Maps progress from 0 to 200 onto two phases: below 100 only the first percentage
             * moves; from 100 up the first stays at 100 and the second takes the rest, so 150
             * gives 100 and 50.
             */
            public void setTextPourcent(int pourcent) {
                if (pourcent < 100) {
                    textPourcentImage1 = pourcent;
                    textPourcentImage2 = 0;
                } else {
                    textPourcentImage1 = 100;
                    textPourcentImage2 = pourcent - 100;
                }
            }
        }
    }


    /**
     * **********************************************************************
     * Thread
     ***********************************************************************
     */

    private class ThreadIntro extends Thread {
        /**
         * Checked at the top of each loop turn and set by stopIntro.
         */
        boolean stop = false;
        M2kIntro.PanelImage pan;
        public URL filebackground;

        public ThreadIntro(M2kIntro.PanelImage pan) {
            this.pan = pan;
        }

        @Override
        public void run() {
            // Each 30 ms step adds 0.005 to transparency and 1 to the text progress, so both reach
            // their end after 200 steps, about six seconds plus painting time; the panel then
            // stays fully shown for three seconds and the cycle restarts from zero.
            int textPct = 0;

            while (!stop) {
                // Every exception, InterruptedException included, is swallowed, so interrupting
                // the thread does not end the loop; only the stop flag does.
                try {
                    Thread.sleep(30);
                    pan.transparency += 0.005;
                    textPct++;
                    // Capped at 200, the value at which setTextPourcent shows the whole text.
                    if (textPct > 200) textPct = 200;
                    pan.setTextPourcent(textPct);
                    // Set to exactly 1.0 before the repaint, since repeated float steps of 0.005
                    // can land slightly above 1 and AlphaComposite rejects values above 1.
                    if (pan.transparency >= 1.0f) {
                        pan.transparency = 1.0f;
                        pan.setTextPourcent(200);
                        pan.repaint();
                        Thread.sleep(3000);
                        pan.transparency = 0.0f;
                        textPct = 0;
                    }
                    pan.repaint();
                } catch (Exception e) {
                }
            }
        }

        /**
         * Only raises the flag; the caller does not wait for the thread to end.
         */
        public void stopIntro() {
            stop = true;
        }
    }
}
