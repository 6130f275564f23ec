/*
 * Binds the F1 key on Swing components to a shared help action. When the action fires, it works
 * out an HTML help page and anchor for the component and shows them in one shared M2MHtmlFrame.
 * createHelp maps F1 to the action name in the component's three input maps and stores a
 * HelpOnComponent in the parent action map when one exists. On F1, showHelp derives a macro and an
 * item name, either from the component's first data item consumer or from a component name of the
 * form macro#item. It then loads a per-language key=value file from the help folder of the install
 * directory and looks up the page name and the anchor in it. The lookup map, table reader, open
 * stream, frame and last component shown live in static fields that every call reuses.
 */
package fr.m2m.javax.swing;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;

public final class HelpFactory {

    /**
     * Bundle that supplies the "NoHelpForThisItem" warning text logged when no page can be found.
     */
    private static final fr.ralbetor.java.util.DresourceBundle res
          = fr.ralbetor.java.util.DresourceBundle.getBundle(HelpFactory.class);

    /**
     * Separator inside a component name between macro and item: a name "main#speed" gives macro
     * "main" and item "speed".
     */
    private static final String referenceTag = "#";
    private static final String helpActionName = "HtmlHelp";
    /**
     * Stream on the properties file. It is opened in getRessourForHelp and closed there, and it is
     * closed again and reset to null in the finally and catch paths of showHelp and
     * actionPerformed.
     */
    private static java.io.BufferedReader buffRead = null;
    /**
     * Lookup table filled from the properties file; getRessource falls back to the key itself when
     * this is null or lacks the key.
     */
    private static java.util.HashMap helpRessouceMap = null;
    /**
     * Built lazily by getRessourForHelp; showHelp sets it to null first, so each help request
     * builds a new reader.
     */
    private static fr.ralbetor.reader.TableReader tblReader = null;

    /**
     * One frame for all components, built when the class loads; building it creates a JDialog
     * owned by the main component.
     */
    private static M2MHtmlFrame framehtml = new M2MHtmlFrame();
    // dernier composant pour lequel l'aide a ete affichee
    private static JComponent oldComponent = null;

    /** Classe utilitaire, non instanciable */
    private HelpFactory() {
    }

    /** procedure de creation du help pour un composant  */
    public static void createHelp(Object source) {
        // Input maps and action maps only exist on JComponent, so null or any other object gets no
        // binding.
        if (source == null) {
            return;
        }
        if (!(source instanceof JComponent)) {
            return;
        }

        JComponent jComp = (JComponent) source;

        // Actions on installe le helpOnline
        int condition = JComponent.WHEN_FOCUSED;
        // The same F1 binding goes into all three maps, so it fires whether the component itself,
        // one of its descendants, or anything else in its window has focus.
        javax.swing.InputMap focusedInputMap = jComp.getInputMap(condition);
        condition = JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;
        javax.swing.InputMap ancestorInputMap = jComp.getInputMap(condition);
        condition = JComponent.WHEN_IN_FOCUSED_WINDOW;
        javax.swing.InputMap windowInputMap = jComp.getInputMap(condition);

        // On installe sur la touche "F1"
        if (focusedInputMap != null) {
            focusedInputMap.put(javax.swing.KeyStroke.getKeyStroke("F1"),
                  helpActionName);
        }
        if (ancestorInputMap != null) {
            ancestorInputMap.put(javax.swing.KeyStroke.getKeyStroke("F1"),
                  helpActionName);
        }
        if (windowInputMap != null) {
            windowInputMap.put(javax.swing.KeyStroke.getKeyStroke("F1"),
                  helpActionName);
        }

        // On enregistre l'action dans la racine !
        // Comme ca, si un enfant reaffecte un nouvel ActionMap,
        // On peut acceder a la racine de cet ActionMap
        javax.swing.ActionMap map = jComp.getActionMap();
        // Each component gets its own action instance, but every instance works on the same static
        // state above.
        javax.swing.Action helpAction = new HelpOnComponent(helpActionName);

        // With no parent map, the action lands in the component's own map, and a later
        // setActionMap on that component would replace that map without it.
        javax.swing.ActionMap parentMap = map.getParent();
        if (parentMap != null) {
            parentMap.put(helpActionName, helpAction);
        } else {
            map.put(helpActionName, helpAction);
        }
    } // Fin de createHelp

    // Classe interne
    private static class HelpOnComponent extends AbstractAction {

        public HelpOnComponent() {
            super();
        }

        /**
         * The constructor createHelp uses, with helpActionName as the action name.
         */
        public HelpOnComponent(String name) {
            super(name);
        }

        public HelpOnComponent(String name, Icon icon) {
            super(name, icon);
        }

        // function de creation de la frame Help
        private void showHelp(javax.swing.JComponent jComp) {
            // Any failure below, including a missing properties file, is rethrown as
            // AppliRuntimeException by the outer catch, and actionPerformed then logs it.
            try {
                // A repeated F1 on the component whose help is already showing only resizes and
                // re-shows the frame, without reloading anything.
                if (jComp == oldComponent) {
                    if (framehtml.isVisible()) {
                        framehtml.updateSize();
                        return;
                    }
                }

                tblReader = null;

                // Default item used when neither branch below sets one, for example for a plain
                // component with no name.
                String itemName = "help";
                String macro = null;

                // Data viewers take their names from the first data item consumer; an empty
                // consumer array throws here and ends up in the outer catch.
                if (jComp instanceof fr.ralbetor.infobus.DataItemViewer) {
                    fr.ralbetor.infobus.DataItemConsumer dataItemConsumers[] = null;
                    dataItemConsumers =
                          ((fr.ralbetor.infobus.DataItemViewer) jComp).getDataItemConsumers();
                    itemName = dataItemConsumers[0].getDataItemName();
                    fr.ralbetor.application.errtrace.Trace.logDbg("itemName = "
                          +
                          dataItemConsumers[0].getDataItemNameAbs());
                    // The test is "> 0", so "unit" must appear after the first character:
                    // "speedunit" becomes "units", but a name starting with "unit" goes on to the
                    // branches below.
                    if (itemName.indexOf("unit") > 0) {
                        itemName = "units";
                    } else {
                        // A '$' in the item name starts the macro; the item becomes the text after
                        // the last path separator, when there is one.
                        int firstIndex = itemName.indexOf('$');
                        if (firstIndex >= 0) {
                            macro = itemName.substring(firstIndex);
                            int lastIndex = itemName.lastIndexOf(java.io.File.separator);

                            // Falls back to '/', so names that use '/' still split on platforms
                            // whose separator is different.
                            if (lastIndex < 0) {
                                lastIndex = itemName.lastIndexOf('/');
                            }

                            // With no separator, or one only at position 0, the macro stays as
                            // everything from the '$' onward and the item name is left as is.
                            if (lastIndex > 0) {
                                macro =
                                      itemName.substring(firstIndex, lastIndex
                                      - 1);
                                itemName = itemName.substring(lastIndex + 1,
                                      itemName.length());
                            }

                            macro = macro.trim();
                        } else {
                            // Without a '$', the macro comes from the absolute name. It takes the
                            // text after the last "infobus:/DeliBus/", then its parent path
                            // through DFile, then cuts that at the last separator character.
                            macro =
                                  dataItemConsumers[0].getDataItemNameAbs();
                            String infobusName = "infobus:/DeliBus/";

                            macro =
                                  macro.substring(macro.lastIndexOf(infobusName)
                                  + infobusName.length());
                            macro = new fr.ralbetor.java.io.DFile(macro).getParentFile().getPath();
                            macro =
                                  macro.substring(0, macro.lastIndexOf(java.io.File.separatorChar));
                        }
                    }
                } else {
                    // Plain components carry "macro#item" in their Swing name; an unnamed
                    // component leaves the macro null and the item "help".
                    String componentName = jComp.getName();
                    if (componentName != null) {
                        int indexRefTag = componentName.indexOf(referenceTag);
                        macro = componentName.substring(0, indexRefTag);
                        itemName = componentName.substring(indexRefTag + 1);
                    }
                }

                String fileName = null;
                // The default locale's language picks the file: with "fr", the file is
                // help/help_fr.properties under the install directory.
                String localeStr =
                      java.util.Locale.getDefault().getLanguage();
                String resHelpFile = null;
                String reference = null;
                String key = null;

                // Without a macro, the lookup map is not reloaded and keeps whatever the previous
                // request loaded; fileName also stays null.
                if (macro != null) {
                    // Anchor key, for example "main_speed" for macro "main" and item "speed".
                    reference = macro + '_' + itemName;

                    key = macro;

                    fileName =
                          fr.ralbetor.java.io.DFile.addPath(fr.ralbetor.application.main.ApplicationServeur.getAppliInstallDir(),
                          "help");
                    resHelpFile =
                          fr.ralbetor.java.io.DFile.addPath(fileName, "help_"
                          + localeStr);
                    resHelpFile =
                          fr.ralbetor.java.io.DFile.addExtension(resHelpFile,
                          "properties", false);

                    // getRessourForHelp already fills the static map in place and returns that
                    // same object.
                    helpRessouceMap = getRessourForHelp(resHelpFile);
                }

                // On recherche le nom de la page HTML portant le nom
                // complet de la macro : key
                String shortFileName = getRessource(key);
                // getRessource returns its key unchanged when the key is absent, so getting the
                // key back means no page is mapped for this macro.
                if (shortFileName.compareTo(key) == 0) {
                    shortFileName = null;
                }

                // On recherche l'ancre de la reference : reference (macro_itemName)
                reference = getRessource(reference);

                fr.ralbetor.java.io.DFile f = null;
                fr.ralbetor.java.io.DFile tmpFile = null;
                try {
                    // Runs at most twice: a null page name is replaced by the "generalHelp" entry,
                    // and getRessource never returns null for that non-null key, so the next pass
                    // takes the first branch and breaks.
                    while (true) {
                        if (shortFileName != null) {
                            // verification de l'existence du fichier HTML
                            tmpFile =
                                  new fr.ralbetor.java.io.DFile(fr.ralbetor.java.io.DFile.addPath(fileName,
                                  shortFileName));
                            // The existence check above uses the bare file path; the anchor is
                            // added only to the path used for the URL.
                            fileName =
                                  fr.ralbetor.java.io.DFile.addPath(fileName, shortFileName
                                  + "#" + reference);
                            f = new fr.ralbetor.java.io.DFile(fileName);
                            // If the page file is missing, the loop ends silently and no frame is
                            // shown.
                            if (tmpFile.exists()) {
                                java.net.URL helpURL = f.toURL();
                                framehtml.setUrlHtml(helpURL);
                                framehtml.setTitleFrame(shortFileName);
                                framehtml.show();
                                // Recorded only after a page was actually shown, so the shortcut
                                // at the top applies only to a component whose help was displayed.
                                oldComponent = jComp;
                                break;
                            } else {
                                tmpFile = null;
                                break;
                            }
                        } else {
                            fr.ralbetor.application.errtrace.Trace.logWarn(res.getString("NoHelpForThisItem")
                                  + " "
                                  + reference);
                            // Il n'y a pas de page HTML relative au help souhaite
                            // On impose le help general
                            // qui est suceptible de contenir le lien
                            shortFileName = getRessource("generalHelp");
                        }
                    }
                } catch (java.io.IOException exp) {
                    // I/O problems are only logged; other exceptions go to AppliException.process.
                    fr.ralbetor.application.errtrace.Trace.logWarn(exp.getLocalizedMessage());
                } catch (Exception exp) {
                    new fr.ralbetor.application.errtrace.AppliException(exp).process();
                } finally {
                    // Resets buffRead to null after closing, so later calls see no open stream.
                    if (buffRead != null) {
                        try {
                            buffRead.close();
                            buffRead = null;
                        } catch (java.io.IOException exc) {
                            throw new fr.ralbetor.application.errtrace.AppliRuntimeException(exc);
                        }
                    }
                }
            } catch (Exception exp) {
                // Also catches a failure from closing the stream in the finally block above.
                throw new fr.ralbetor.application.errtrace.AppliRuntimeException(exp);
            }
        } // fin de showHelp

        /**
         * The event source is cast to JComponent, which holds for key bindings installed by
         * createHelp.
         */
        public void actionPerformed(java.awt.event.ActionEvent e) {
            javax.swing.JComponent jComp =
                  (javax.swing.JComponent) e.getSource();
            try {
                // The wait cursor is restored in the finally block whether or not help was found.
                fr.ralbetor.application.main.ApplicationServeur.setWaitCursor();
                showHelp(jComp);
            } catch (Exception exp) {
                // Failures from showHelp end here as a warning, and the shared stream is closed
                // and cleared so the next request starts without it.
                fr.ralbetor.application.errtrace.Trace.logWarn(res.getString("NoHelpForThisItem"));
                if (buffRead != null) {
                    try {
                        buffRead.close();
                        buffRead = null;
                    } catch (java.io.IOException exc) {
                        throw new fr.ralbetor.application.errtrace.AppliRuntimeException(exc);
                    }
                }
            } finally {
                // Focus goes back to the main component after every request; the frame itself
                // appears later, because its show is queued on the event thread.
                fr.ralbetor.application.main.ApplicationServeur.restoreCursor();
                // la ligne suivante n'est peut-etre pas tres propre ?
                if (fr.ralbetor.application.main.ApplicationServeur.getMainComponent()
                      != null) {
                    fr.ralbetor.application.main.ApplicationServeur.getMainComponent().requestFocus();
                }
            }
        } // fin de actionPerformed
    }  // fin du HelpOnComponent

    // Permet de convertir une valeur en une autre a partir d'une HashMap créée
    // a partir d'un fichier type Resource :
    // key=value
    // La valeur recherchee est key
    // La valeur rendue est value
    // la valeur retournee est la MEME que key si non trouvee
    private static String getRessource(String key) {
        // A null key finds nothing unless null was stored, so it comes back as null.
        if (helpRessouceMap != null) {
            Object val = helpRessouceMap.get(key);

            if (val != null) {
                return (String) val;
            }
        }
        return key;
    }

    /**
     * Reads resHelpFile into the shared map and returns it. A missing file throws
     * FileNotFoundException up to the caller.
     */
    private static java.util.HashMap getRessourForHelp(String resHelpFile)
          throws Exception {
        if (tblReader == null) {
            tblReader = new fr.ralbetor.reader.TableReader();
        }

        // The same map object is kept and cleared, so earlier entries never survive a reload.
        if (helpRessouceMap == null) {
            helpRessouceMap = new java.util.HashMap();
        } else {
            helpRessouceMap.clear();
        }

        Object keysVals = null;
        try {
            // Rows are split on '=', and the loop below reads each row as two columns: key and
            // value.
            tblReader.setSeparateur('=');
            tblReader.setNbc(2);
            try {
                buffRead =
                      new java.io.BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(resHelpFile)));
            } catch (java.io.FileNotFoundException fnfe) {
                throw fnfe;
            }
            // A null result from the reader leaves the map empty.
            keysVals = tblReader.valueOf(buffRead);

            if (keysVals == null) {
                return helpRessouceMap;
            }
            String keysValsStr[][] = (String [][]) keysVals;

            int nbKeysVal = keysValsStr.length;
            // For duplicate keys, the later row wins, because put overwrites.
            for (int i = 0; i < nbKeysVal; i++) {
                String key = keysValsStr[i][0];
                String value = keysValsStr[i][1];

                helpRessouceMap.put(key, value);
            }
        } finally {
            // Closes the stream but leaves buffRead non-null; the callers' cleanup closes it again
            // and clears it.
            if (buffRead != null) {
                try {
                    buffRead.close();
                } catch (java.io.IOException exp) {
                    throw new fr.ralbetor.application.errtrace.AppliRuntimeException(exp);
                }
            }
            // on laisse helpRessouceMap accessible
        }

        return helpRessouceMap;
    }
}  // fin de la classe HelpFactory
