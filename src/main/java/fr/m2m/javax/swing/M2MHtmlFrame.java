/*
 * Wraps a modal, non-resizable JDialog that shows one HTML page in a scrolled editor pane, with an
 * OK button and an optional loading progress bar below it. Callers set the URL and title and then
 * call show. show sizes the pane to the screen, queues the dialog display on the event thread,
 * starts loading the page and adds the bottom panel. The inner HtmlPane follows activated links,
 * closes the dialog on Escape, and feeds a growing vertical scroll range into a progress monitor
 * while a page loads. When the editor's "page" property fires while a bar exists, the monitor, bar
 * and panel are torn down and set to null, so the next show builds new ones.
 */
package fr.m2m.javax.swing;

import javax.swing.SwingUtilities;

public class M2MHtmlFrame {

    /**
     * Supplies the "Loading" and "LoadingPage" texts for the progress monitor and its label.
     */
    private static final fr.ralbetor.java.util.DresourceBundle res
          =
          fr.ralbetor.java.util.DresourceBundle.getBundle(M2MHtmlFrame.class);
    private java.net.URL urlHtml = null;
    private String titleFrame = null;
    /**
     * The main component must be a Frame, or null, for this cast to succeed.
     */
    private javax.swing.JDialog dialogue =
          new javax.swing.JDialog((java.awt.Frame) fr.ralbetor.application.main.ApplicationServeur.getMainComponent());
    private M2mJEditorPane html = new M2mJEditorPane();
    private final HtmlPane htmlPane = new HtmlPane();
    /**
     * Created by createProgressMonitor during show and closed and cleared by M2mJEditorPane once
     * the page property fires.
     */
    private M2mModalProgressMonitor progressM = null;
    private javax.swing.JProgressBar progressBar = null;
    private javax.swing.JPanel panelProgress = null;

    // contructeur par defaut
    public M2MHtmlFrame() {
        // Everything except the page, title and bottom panel is built once, here.
        create();
    }

    private void createProgressMonitor() {
        // Keeps repeated show calls from stacking monitors until the previous one has been
        // cleared.
        if (progressM != null) {
            return;
        }

        // The 0 to 3 range is only initial; stateChanged later replaces it with the scroll model's
        // range.
        progressM = new M2mModalProgressMonitor(fr.ralbetor.application.main.ApplicationServeur.getMainComponent(),
              res.getString("Loading"),
              "", res.getString("LoadingPage"), 0, 3);

        progressM.setMillisToDecideToPopup(1000);
        progressM.setMillisToPopup(1000);
        progressM.setButtonCancel(false);
        progressM.waitEnd(false);
        // The monitor's own bar is the one placed in the dialog's bottom panel, so both show the
        // same progress.
        progressBar = progressM.getProgressBar();
    }

    private void create() {
        // If construction fails, destroy leaves dialogue null, after which show and hide do
        // nothing and isVisible returns false.
        try {

            // Taille non modifiable
            dialogue.setResizable(false);

            // la boite est modal
            dialogue.setModal(true);

            // Definition du panel principal
            java.awt.Container container = dialogue.getContentPane();
            container.setLayout(new java.awt.BorderLayout());

            htmlPane.init();
            container.add(htmlPane);

            // Escape is handled by the same listener on the content pane, the dialog and the
            // editor, so it works whichever of them receives the key.
            container.addKeyListener(htmlPane);
            dialogue.addKeyListener(htmlPane);

            javax.swing.text.html.HTMLEditorKit htmlEditorKit = new javax.swing.text.html.HTMLEditorKit();

            html.setEditorKit(htmlEditorKit);
            html.addKeyListener(htmlPane);

            // Packs to the preferred size that initSize set on the editor.
            dialogue.pack();

            dialogue.setFocusable(true);
            dialogue.setFocusCycleRoot(true);
            dialogue.setFocusTraversalKeysEnabled(true);
            dialogue.requestFocusInWindow();

        } catch (Exception exc) {
            destroy();
        }
    }

    /**
     * Disposes the dialog first, then detaches the key listeners and clears the references that
     * show and hide check.
     */
    private void destroy() {
        if (dialogue ==
              null) {
            return;
        }

        java.awt.Container container = dialogue.getContentPane();

        dialogue.dispose();

        container.removeKeyListener(htmlPane);
        dialogue.removeKeyListener(htmlPane);
        html.removeKeyListener(htmlPane);

        dialogue = null;
        html = null;
    }

    private javax.swing.JPanel getPanelValidation() {
        javax.swing.JButton okBut = new javax.swing.JButton("OK");
        okBut.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                dialogue.dispose();
            }
        });

        // Three equal cells: progress on the left, the centered OK button in the middle, and an
        // empty label on the right to keep OK centered.
        javax.swing.JPanel panValid = new javax.swing.JPanel(new java.awt.GridLayout(1, 3));
        panelProgress = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        // The bar starts hidden; stateChanged reveals it once the page makes the scroll range
        // grow.
        if (progressBar !=
              null) {
            panelProgress.add(new javax.swing.JLabel(res.getString("LoadingPage")));
            panelProgress.add(progressBar);
            progressBar.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
            progressBar.setVisible(false);
            panelProgress.setVisible(false);
        } else {
            // Without a bar, a stack trace is printed and the left cell stays empty.
            new fr.ralbetor.application.errtrace.AppliException("progressBar null.").printStackTrace();
        }
        panValid.add(panelProgress);

        javax.swing.JPanel pan =
              new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER));
        pan.add(okBut);
        panValid.add(pan);
        panValid.add(new javax.swing.JLabel());
        return panValid;
    }

    public void hide(){
        if(dialogue !=null)
            dialogue.hide();
    }
    
    /**
     * Hides and then queues the show, because show on a modal dialog blocks until it closes, and
     * queuing lets the caller return first.
     */
    public void updateSize() {
        htmlPane.initSize();
        dialogue.hide();
        final Runnable run = new Runnable() {
            public void run() {
                dialogue.show();
            }
        };
        javax.swing.SwingUtilities.invokeLater(run);
    }

    /**
     * Throws when the page cannot be loaded. The title bar's close button does nothing, so the
     * dialog closes only through OK or Escape.
     */
    public void show() throws Exception {
        try {
            if (dialogue ==
                  null) {
                return;
            }

            // titre de la frame
            dialogue.setTitle(titleFrame);

            // comportement a la fermeture de la Frame
            dialogue.setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
            // on centre la page
            dialogue.setLocationRelativeTo(fr.ralbetor.application.main.ApplicationServeur.getMainComponent());
            // Hiding after resizing makes the queued show display the dialog with the new size.
            htmlPane.initSize();
            dialogue.hide();

            // on affiche la boite
            Thread affiche =
                  new Thread() {

                      public void run() {
                          dialogue.show();
                      }
                  };
            // The Thread is handed to invokeLater as a plain Runnable, so its run method executes
            // on the event dispatch thread, not in a thread of its own.
            affiche.setPriority(9);
            // When called on the event thread, as from the F1 action, the queued show runs only
            // after this method returns, so the page load and bottom panel below come first.
            javax.swing.SwingUtilities.invokeLater(affiche);
            // Chargement de la page Html
            html.setPage(urlHtml);
            // Created after the page load starts; until then, stateChanged returns early because
            // progressM is null.
            createProgressMonitor();

            java.awt.Container container = dialogue.getContentPane();
            // A new validation panel is built on every show, replacing panelProgress with a fresh
            // one.
            container.add(getPanelValidation(),
                  java.awt.BorderLayout.SOUTH);
        } catch (java.io.IOException exArg) {
            throw new fr.ralbetor.application.errtrace.AppliRuntimeException(exArg);
        }
    }

    /**
     * One object listens for hyperlinks, keys, and changes to the vertical scroll model, and so
     * handles all of the dialog's interaction.
     */
    private class HtmlPane extends javax.swing.JScrollPane implements javax.swing.event.HyperlinkListener, java.awt.event.KeyListener, javax.swing.event.ChangeListener {
        // Variables pour ecouteurs :

        private java.net.URL url;
        /**
         * These two fields live on HtmlPane rather than PageLoader: the PageLoader constructor
         * writes them and its run reads them.
         */
        private java.awt.Cursor cursor;

        public HtmlPane() {
            super();

            getVerticalScrollBar().getModel().addChangeListener(this);
            setFocusable(true);
        }

        /**
         * Sizes the editor to the screen divided by 1.2, so a 1920x1080 screen gives 1600x900.
         */
        public void initSize(){
            java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
            java.awt.Dimension miniSize = new java.awt.Dimension((int) (screenSize.getWidth() / 1.2), (int) (screenSize.getHeight() / 1.2));

            html.setMinimumSize(miniSize);
            html.setPreferredSize(miniSize);
        }

        /**
         * Must run before the pane is shown, since it places the editor in the viewport.
         */
        public void init() {
            html.setEditable(false);
            html.setFocusable(true);

            initSize();

            html.addHyperlinkListener ( this );
            javax.swing.JViewport vp = this.getViewport();
            vp.add(html);
        }

        public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent e) {
            // Faut verifier que c'est un clic de souris
            if (e.getEventType() == javax.swing.event.HyperlinkEvent.EventType.ACTIVATED) {
                linkActivated(e.getURL());
            }
        }

        /**
         * Keeps the current cursor so PageLoader can restore it after showing the wait cursor
         * during the load.
         */
        protected void linkActivated(java.net.URL u) {
            final java.awt.Cursor c = html.getCursor();
            java.awt.Cursor waitCursor =
                  java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR);

            html.setCursor(waitCursor);
            SwingUtilities.invokeLater(new PageLoader(u, c));
        }

        /**
         * Runs twice: the first pass loads the URL, clears it and queues itself again; the second
         * pass sees null and restores the cursor.
         */
        private class PageLoader implements Runnable {

            PageLoader(java.net.URL u, java.awt.Cursor c) {
                url = u;
                cursor = c;
            }

            public void run() {

                if (url ==
                      null) {
                    // le null provient du chargement precedent : on restaure le curseur

                    html.setCursor(cursor);

                    java.awt.Container parent = html.getParent();
                    parent.repaint();
                    // Fin de page
                } else {
                    javax.swing.text.Document doc = html.getDocument();

                    try {
                        html.setPage(url);
                    } catch (java.io.IOException ioe) {
                        // If loading fails, the previous document is put back and a beep signals
                        // the failure.
                        html.setDocument(doc);
                        getToolkit().beep();
                    } finally {
                        url = null;
                        SwingUtilities.invokeLater(this);
                    }
                }
            }
        }

        /**
         * Escape disposes the dialog, like the OK button.
         */
        public void keyPressed(java.awt.event.KeyEvent e) {
            if (e.getKeyCode() ==
                  java.awt.event.KeyEvent.VK_ESCAPE) {
                dialogue.dispose();
            }
        }

        public void keyReleased(java.awt.event.KeyEvent e) {
        }

        public void keyTyped(java.awt.event.KeyEvent e) {
        }

        public void stateChanged(javax.swing.event.ChangeEvent e) {
            if (progressM ==
                  null) {
                return;
            }

            // The scroll bar only shows once the content is taller than the view, so short pages
            // never reveal the bar.
            if (!getVerticalScrollBar().isShowing()) {
                return;
            }

            if (panelProgress ==
                  null) {
                return;
            }

            javax.swing.BoundedRangeModel brModel = (javax.swing.BoundedRangeModel) e.getSource();
            int min = brModel.getMinimum();
            int max = brModel.getMaximum();

            // An unchanged maximum means the content did not grow, so there is nothing to report.
            if (max == progressM.getMaximum()) {
                return;
            }
            panelProgress.setVisible(true);
            progressBar.setVisible(true);
            int extend = brModel.getExtent();
            progressM.setMinimum(min);
            progressM.setMaximum(max);
            progressBar.setMinimum(min);
            progressBar.setMaximum(max);
            // Progress is the scroll position at the bottom of the content: with range 0 to 1000
            // and extent 400, it is 600.
            progressM.setProgress(max - extend);
        }
    }

    public String getTitleFrame() {
        return titleFrame;
    }

    public void setTitleFrame(String titleFrame) {
        this.titleFrame = titleFrame;
    }

    public java.net.URL getUrlHtml() {
        return urlHtml;
    }

    public void setUrlHtml(java.net.URL urlHtml) {
        this.urlHtml = urlHtml;
    }

    /** Teste si le dialogue est visible */
    public boolean isVisible() {
        if (dialogue != null) {
            return dialogue.isVisible();
        }
        return false;
    }

    /**
     * Editor pane that clears the progress UI once a page has been set.
     */
    private class M2mJEditorPane extends javax.swing.JEditorPane {

        public M2mJEditorPane() {
            super();
        }

        public M2mJEditorPane(String url) throws java.io.IOException {
            super(url);
        }

        public M2mJEditorPane(String type, String text) {
            super(type, text);
        }

        public M2mJEditorPane(java.net.URL initialPage) throws java.io.IOException {
            super(initialPage);
        }

        protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
            super.firePropertyChange(propertyName, oldValue, newValue);
            if
                  ("page".compareTo(propertyName) ==
                  0) {
                // Only acts while a bar exists; after clearing, the next show builds a new
                // monitor.
                if (progressBar !=
                      null) {
                    progressBar.setVisible(false);
                    panelProgress.setVisible(false);
                    progressM.close();
                    progressM = null;
                    progressBar = null;
                    panelProgress = null;
                }
            }
        }
    }  // fin de classe M2mJEditorPane
}
