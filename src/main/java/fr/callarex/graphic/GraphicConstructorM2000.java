/*
 * Builds the graphic object for a display source and decides its look and its layer.
 * createGraphicObject first lets the parent constructor build a default object. Then, going by the
 * source's type, it either replaces that object with a dedicated graphic class bound to the same
 * source and name, or keeps it and only sets a color or palette name. Rules are tried in a fixed
 * order and the first match returns, so an earlier test wins over a later one. getLayerName
 * chooses a layer from the source's own naming when it has one, else from substrings of the object
 * name, else from the parent. getPaletteCursorsLayerName builds a per-palette layer name.
 */
package fr.callarex.graphic;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.attenuation.IAttenuable;
import fr.ralbetor.attenuation.IAttenuableDelegate;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.MappedObject;
import fr.ralbetor.graphic.PaletteAdapter;
import fr.ralbetor.graphic.impl.BasicImageImpl;
import fr.ralbetor.graphic.impl.ImageProperties;
import fr.ralbetor.graphic.implextend.EditableGCurveImplEx;
import fr.ralbetor.graphic.implextend.GCurveNDImplEx;
import fr.ralbetor.graphic.implextend.GraphicConstructorImplEx;
import fr.ralbetor.graphic.implextend.MarqueurPropertiesEx;
import fr.ralbetor.palette.support.GradientPaletteInterface;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;
import fr.callarex.application.GroupedObject;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.ModelAlarme;
import fr.callarex.configurationdecontroleextend.ModelDac;
import fr.callarex.configurationdecontroleextend.ModelDacNum;
import fr.callarex.configurationdecontroleextend.ModelDacNumSoft;
import fr.callarex.configurationdecontroleextend.ModelDacTFM;
import fr.callarex.configurationdecontroleextend.ModelGateCorrected;
import fr.callarex.configurationdecontroleextend.ModelGateQuad;
import fr.callarex.configurationdecontroleextend.ModelPorte;
import fr.callarex.configurationdecontroleextend.ModelPorteMultiPic;
import fr.callarex.configurationdecontroleextend.ModelPorteSynchroDac;
import fr.callarex.configurationdecontroleextend.ModelPorteSynchroDacNum;
import fr.callarex.configurationdecontroleextend.ModelProfileAPWI;
import fr.callarex.configurationdecontroleextend.ModelProfileTFMCorrosion;
import fr.callarex.configurationdecontroleextend.ModelTreatmentZone;
import fr.callarex.graphic.model.ModelArrow;
import fr.callarex.graphic.model.ModelCroix;
import fr.callarex.sourcemanagerextend.ModelConcatProb;
import fr.callarex.sourcemanagerextend.ModelCurseurScrolling;
import fr.callarex.sourcemanagerextend.ModelCurseurTscanRedresseAcqui;
import fr.callarex.sourcemanagerextend.ModelCurseurVscanRedresseAcqui;
import fr.callarex.sourcemanagerextend.ModelMeasure;
import fr.callarex.sourcemanagerextend.ModelProfileAPWIAcqui;
import fr.callarex.sourcemanagerextend.ModelTscanRefSegmentAcqui;
import fr.callarex.sourcemanagerextend.NamedObject;
import fr.callarex.sourcemanagerextend.TableModelCurseur;
import fr.callarex.sourcemanagerextend.TableModelCurseurWrapper;
import fr.callarex.sourcemanagerextend.TableModelFft;
import fr.callarex.sourcemanagerextend.TableModelMultiPeak;
import fr.callarex.sourcemanagerrextend.ModelAscan;
import fr.callarex.sourcemanagerrextend.ModelCurseur;
import fr.callarex.sourcemanagerrextend.ModelCurseurRedresse;
import fr.callarex.sourcemanagerrextend.ModelCurseurTscanRedresse;
import fr.callarex.sourcemanagerrextend.ModelCurseurVscanRedresse;
import fr.callarex.sourcemanagerrextend.ModelFft;
import fr.callarex.sourcemanagerrextend.ModelScrollingVscan;
import fr.callarex.sourcemanagerrextend.ModelThresholdCalib;
import fr.callarex.sourcemanagerrextend.ModelTscanRefSegment;

import java.awt.Color;
import java.beans.PropertyVetoException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @brief Classe  en charge de la bonne construction des objets graphiques
 */
public class GraphicConstructorM2000 extends GraphicConstructorImplEx {

    /**
     * Color for the main cursor (index 0) and for objects whose name matches a cursor pattern in
     * the name-based rules.
     */
    private final Color cursorColor = new Color(0,187,226);
    /**
     * Color for cursors whose index is not 0, and for every scrolling cursor.
     */
    private final Color cursorDeltaColor = new Color(250, 30, 250);

    public static final String LAYER_MODEL_TOFD = "TOFD Tools";

    /**
     * Each branch below sets only what differs from the parent's default: a color, a palette name,
     * or a whole replacement object with the same source and name. A replacement object discards
     * the parent's object.
     */
    @Override
    public GraphicObject createGraphicObject(String objectName,Object source) throws AppliException {

        GraphicObject go=super.createGraphicObject(objectName,source);
        // When the parent builds nothing, null is returned before any source or name test runs.
        if (go==null) return go;

        // ip is set only when the parent built an image object; the palette branch further down
        // runs only in that case.
        ImageProperties ip = null;
        if (go instanceof BasicImageImpl) {
            ip = (ImageProperties) go.getGraphicProperties();
        }
        // The color and property setters can veto a change; the veto is wrapped into an
        // AppliException at the catch below.
        try {

            // declaration
            Pattern p = null;
            Matcher m = null;
            boolean b = false;

            //Courbe FFT
            if (source instanceof ModelFft || source instanceof TableModelFft) {
                // An FFT model gets FftCurve and an FFT table model gets FftCurveTableModel. The
                // color comes from M2k.getCurrentColor(), with green when no current color is set.
                if(source instanceof ModelFft) {
                    go = new FftCurve();
                } else {
                    go = new FftCurveTableModel();
                }
                go.setSource(source);
                go.setName(objectName);
                Color c = M2k.getCurrentColor();
                if (c == null) {
                    go.setColor(Color.green);
                    return go;
                } else {
                    go.setColor(c);
                    return go;
                }
            }

            //Courbe Multi-Pic
            if (source instanceof TableModelMultiPeak) {
                // Multi-peak tables always get their own curve class, drawn in gray.
                go = new GTableModelMultiPeak();
                go.setSource(source);
                go.setName(objectName);
                go.setColor(Color.gray);
                return go;
            }

            // This branch does not return, so a scrolling Vscan keeps the model's color only if no
            // later rule recolors or replaces the object.
            if (source instanceof ModelScrollingVscan) {
                go.setColor(((ModelScrollingVscan) source).getColor());
            }

            // Case-sensitive substring test on the source's own name. For example, "AscanVoie1"
            // matches but "ascanVoie1" does not. A match takes the current color, or yellow when
            // there is none, and stops all later rules. A null name skips this test.
            if (source instanceof NamedObject) {
                p = Pattern.compile("Ascan");
                if (((NamedObject) source).getName() != null) {
                    m = p.matcher(((NamedObject) source).getName());
                    b = m.find();
                    if (b) {
                        Color c = M2k.getCurrentColor();
                        if (c == null) {
                            go.setColor(Color.yellow);
                            return go;
                        } else {
                            go.setColor(c);
                            return go;
                        }
                    }
                }
            }
             // ModelAscan uses the same color rule as a named Ascan source: the current color, or
             // yellow by default.
             if(source instanceof ModelAscan) {
                 MarqueurPropertiesEx gp = (MarqueurPropertiesEx) go.getGraphicProperties();
                 Color c = M2k.getCurrentColor();
                 if (c == null) {
                     go.setColor(Color.yellow);
                     return go;
                 } else {
                     go.setColor(c);
                     return go;
                 }
             }  else if(source instanceof ModelCurseur) {
                 // Index 0 is the main cursor and takes cursorColor. Any other index, for example
                 // 1, takes the delta color (250,30,250).
                 if(((ModelCurseur)source).getIndice()==0) {
                     go.setColor(cursorColor);
                     return go;
                 } else {
                     go.setColor(cursorDeltaColor);
                     return go;
                 }
             } else if(source instanceof ModelCurseurScrolling) {
                 go.setColor(cursorDeltaColor);
                 return go;
             } else if(source instanceof ModelMeasure) {
                 // ModelMeasure from two different packages are handled alike, both drawn in
                 // orange.
                 go.setColor(Color.ORANGE);
                 return go;
             } else if(source instanceof fr.callarex.sourcemanagerrextend.ModelMeasure) {
                 go.setColor(Color.ORANGE);
                 return go;
             } else if(source instanceof GraphicValidMeasure) {
                 // A valid-measure source keeps the parent's object exactly as built and skips the
                 // palette and name rules.
                 return go;
             } else if(source instanceof ModelCurseurRedresse) {
                 if(((ModelCurseurRedresse)source).getIndice()==0) {
                     go.setColor(cursorColor);
                     return go;
                 } else {
                     go.setColor(cursorDeltaColor);
                     return go;
                 }
             }

             else if(source instanceof ModelPorte){
                 // The corrected-gate test sits inside the ModelPorte branch, so it is only
                 // reached for sources that are also ModelPorte.
                 if(source instanceof ModelGateCorrected){
                     go = new GraphicPorteCorrected();
                 }else {
                     go = new GraphicPorte();
                 }

                 // No color is set for gates; the new graphic object is left with its own
                 // defaults.
                 go.setSource(source);
                 go.setName(objectName);
                 return go;
             }
             else if(source instanceof ModelTreatmentZone){
                 go = new GraphicTreatmentZone();
                 go.setSource(source);
                 go.setName(objectName);
                 return go;
             }
             else if(source instanceof ModelPorteMultiPic){
                 go = new GraphicPorteMultiPic();
                 go.setSource(source);
                 go.setName(objectName);
                 return go;
             }
             else if(source instanceof ModelGateQuad){
                 go = new GateQuadCurve();
                 go.setSource(source);
                 go.setName(objectName);
                 return go;
             }
            else if(source instanceof ModelConcatProb){
                 go = new GraphicConcatene();
                 go.setSource(source);
                 go.setName(objectName);
                 return go;
             }
             else if(source instanceof ModelDac) {
                 // The all-points transform flag is set right after construction, before the
                 // source is attached. DAC curves keep it disabled, while the redressed cursors
                 // further down enable it.
                 go = new DacCurve();
                 ((EditableGCurveImplEx)go).setEnableAllPointsTransform(false);
                 go.setSource(source);
                 go.setName(objectName);
                 return go;
             }
             else if(source instanceof ModelPorteSynchroDac) {
                 // Both synchro-DAC gate models share GraphicDacGate, with line style 1 and
                 // thickness 3 applied through its marker properties.
                 go = new GraphicDacGate();
                 go.setSource(source);
                 go.setName(objectName);
                 ((GraphicDacGate)go).getMarqueurProperties().setStyleTrait(1);
                 ((GraphicDacGate)go).getMarqueurProperties().setEpaisseurTrait(3);
                 return go;
             }
             else if(source instanceof ModelPorteSynchroDacNum) {
                 go = new GraphicDacGate();
                 go.setSource(source);
                 go.setName(objectName);
                 ((GraphicDacGate)go).getMarqueurProperties().setStyleTrait(1);
                 ((GraphicDacGate)go).getMarqueurProperties().setEpaisseurTrait(3);
                 return go;
             }
            else if(source instanceof ModelProfileAPWI || source instanceof ModelProfileAPWIAcqui ||
            source instanceof ModelProfileTFMCorrosion) {
            // APWI profiles, whether live or acquired, and TFM corrosion profiles are drawn as a
            // generic N-dimensional curve, black, with thickness 3.
            go = new GCurveNDImplEx();
            go.setSource(source);
            go.setName(objectName);
            go.setColor(Color.BLACK);
            ((GCurveNDImplEx)go).getMarqueurProperties().setEpaisseurTrait(3);
            return go;
             }
             else if(source instanceof ModelDacNum) {
                 // ModelDacNum and ModelDacTFM get a plain editable curve; only ModelDacNumSoft
                 // gets the DacCurveSoft subclass.
                 go = new EditableGCurveImplEx();
                 ((EditableGCurveImplEx)go).setEnableAllPointsTransform(false);
                 go.setSource(source);
                 go.setName(objectName);
                 return go;
             }
             else if(source instanceof ModelDacNumSoft) {
                 go = new DacCurveSoft();
                 ((EditableGCurveImplEx)go).setEnableAllPointsTransform(false);
                 go.setSource(source);
                 go.setName(objectName);
                 return go;
             }
             else if(source instanceof ModelDacTFM) {
                 go = new EditableGCurveImplEx();
                 ((EditableGCurveImplEx)go).setEnableAllPointsTransform(false);
                 go.setSource(source);
                 go.setName(objectName);
                 return go;
             }
             else if(source instanceof ModelAlarme) {
                 go = new GraphicAlarme();
                 go.setSource(source);
                 go.setName(objectName);
                 return go;
             }
            else if(source instanceof TableModelCurseurWrapper){
                // The wrapper is tested before TableModelCurseur, and both use the same index rule
                // as ModelCurseur.
                if(((TableModelCurseurWrapper)source).getIndice()==0) {
                    go.setColor(cursorColor);
                    return go;
                } else {
                    go.setColor(cursorDeltaColor);
                    return go;
                }
            }
            else if(source instanceof TableModelCurseur){
                if(((TableModelCurseur)source).getIndice()==0) {
                    go.setColor(cursorColor);
                    return go;
                } else {
                    go.setColor(cursorDeltaColor);
                    return go;
                }
            }
            else if(source instanceof ModelCurseurVscanRedresse) {
                // Redressed Vscan and Tscan cursors, live or acquired, become green (15,255,40)
                // CursorRedresse objects with the all-points transform enabled.
                go = new CursorRedresse();
                ((EditableGCurveImplEx)go).setEnableAllPointsTransform(true);
                go.setSource(source);
                go.setName(objectName);
                go.setColor(new Color(15,255,40));
                return go;
            }
            else if(source instanceof ModelCurseurTscanRedresse) {
                go = new CursorRedresse();
                ((EditableGCurveImplEx)go).setEnableAllPointsTransform(true);
                go.setSource(source);
                go.setName(objectName);
                go.setColor(new Color(15,255,40));
                return go;
            }
            else if((source instanceof ModelTscanRefSegment) || (source instanceof ModelTscanRefSegmentAcqui)) {
                // Reference segments reuse CursorRedresse but in red with thickness 2, and the
                // transform flag is left at its default.
                go = new CursorRedresse();
                go.setSource(source);
                go.setName(objectName);
                go.setColor(new Color(255,0,0));
                ((CursorRedresse)go).getMarqueurProperties().setEpaisseurTrait(2);
                return go;
            }
            else if(source instanceof ModelCurseurVscanRedresseAcqui || source instanceof ModelCurseurTscanRedresseAcqui) {
                go = new CursorRedresse();
                ((EditableGCurveImplEx)go).setEnableAllPointsTransform(true);
                go.setSource(source);
                go.setName(objectName);
                go.setColor(new Color(15,255,40));
                return go;
            }
            else if(source instanceof ModelCAO2DEx.ModelCAO) {
                // A CAD 2D model is drawn in black by its own graphic class.
                go = new GraphicModelCAO();
                go.setSource(source);
                go.setName(objectName);
                go.setColor(new Color(0,0,0));
                return go;
            }
            else if(source instanceof ModelThresholdCalib) {
                go = new GraphicThresholdCalib();
                go.setSource(source);
                go.setName(objectName);
                return go;
            }
            else if(ip != null) {
                // A mapped source names the palette after its map and returns at once, so the
                // attenuation and gradient checks are skipped.
                if(source instanceof MappedObject) {
                ip.setNomPalette(((MappedObject)source).getMapName());
                return go;
                }
                else if (source instanceof IAttenuable) {
                    IAttenuable attenuable=(IAttenuable)source;
                    if(attenuable!=null && attenuable.isAttenuable()) {
                        // The attenuated palette name is set only when the source reports itself
                        // attenuable and supplies a delegate. Execution then continues to the
                        // gradient check.
                        IAttenuableDelegate delegate=attenuable.getAttenuableDelegate();
                        if(delegate!=null) {
                            ip.setNomPaletteAttenuee(delegate.getNamePaletteAttenuee());
                        }
                    }
                }
                if(source instanceof GradientPaletteInterface){
                    GradientPaletteInterface tmSource = (GradientPaletteInterface)source;
                    // A gradient source with no palette still returns here and keeps the default
                    // palette name.
                    if(tmSource.getGradientPalette()!=null) {
                        ip.setNomPalette(tmSource.getGradientPalette().getNom());
                    }
                    return go;
                }
                else  {
                    // The error is created and processed but not thrown. The object keeps the
                    // default palette and falls through to the name rules below.
                    new AppliException("Fonction palette non implémentée pour objet "+source+", la palette par défaut est implémentée.").process();
                }
            }

            // From here the rules look for case-sensitive substrings in objectName, so objectName
            // must be non-null at this point. The first pattern found decides the color.
            p = Pattern.compile("MarqueurCscan");                                 // management of the cursor for Cscan
            m = p.matcher(objectName);
            b = m.find();
            if(b){
                go.setColor(cursorColor);
                return go;
            }

            p = Pattern.compile("MarqueurDelta");                                 // management of the delta cursor
            m = p.matcher(objectName);
            b = m.find();
            if(b){
                go.setColor(new Color(115,9,75));
                return go;
            }

            // Two separate tests are needed because matching is case-sensitive: "Curseur" and
            // "curseur" are distinct patterns.
            p = Pattern.compile("Curseur");
            m = p.matcher(objectName);
            b = m.find();
            if(b){
                go.setColor(cursorColor);
                return go;
            }

            p = Pattern.compile("curseur");
            m = p.matcher(objectName);
            b = m.find();
            if(b){
                go.setColor(cursorColor);
                return go;
            }

            p = Pattern.compile("newMarq");
            m = p.matcher(objectName);
            b = m.find();
            if(b){
                go.setColor(cursorColor);
                return go;
            }

            // This must stay before the plain "Ascan" test, because every name containing
            // "AscanSomme" also contains "Ascan". For example, "AscanSomme_2" gets (170,65,161);
            // if the order were swapped it would turn yellow.
            p = Pattern.compile("AscanSomme");                              // management for the sum ascan
            m = p.matcher(objectName);
            b = m.find();
            if(b){
                go.setColor(new Color(170,65,161));
                return go;
            }

            p = Pattern.compile("Ascan");                                   // management of the Ascans
            m = p.matcher(objectName);
            b = m.find();
            if(b){
                go.setColor(Color.yellow);
                return go;
            }

        } catch (PropertyVetoException pve) {
            // Property vetoes from any setter above surface to the caller as an AppliException.
            throw(new AppliException(pve));
        }
        // Reached when no rule matched. The parent's object is returned, keeping any
        // scrolling-Vscan color or attenuated palette name set above.
        return go;
    }

 /**
     * Calcule le nom du layer auquel doit appartenir l' <code>Object</code>
     * en fonction de son nom et ou de son type
     *
     * @param o <code>Object</code> dont on cherche le layer
     * @return String nom du Layer
     */
    @Override
    public String getLayerName(GraphicObject o) {

        // declaration
        Pattern p = null;
        Matcher m = null;

        // The object name is read up front but used only by the substring rules, which run when
        // the source-based rules do not answer.
        String objectName= o.getName();
        Object source = o.getSource();

        if(source instanceof NamedObject) {
            // A named source's layer is its own name, so every object built on that source shares
            // one layer.
            return ((NamedObject)source).getName();
        } else if(source instanceof GroupedObject) {
            String layerName=((GroupedObject)source).getGroupName();
            return layerName;
        }
        if(source instanceof ModelCroix) {
            ModelCroix croix = (ModelCroix)source;
            // A cross with no layer name goes to the "Mesures" layer. An arrow's layer name is
            // returned as it is, even when null.
            if(croix.getNameLayer() == null){
                return("Mesures");
            } else
                return croix.getNameLayer();
        }

        if(source instanceof ModelArrow) {
            ModelArrow arrow = (ModelArrow)source;
            return arrow.getNameLayer();
        }

        // Substring rules are tried in this order and the first match wins. For example, a name
        // containing "Dac" anywhere, such as "PorteSynchroDac", goes to the "Dac" layer unless an
        // earlier pattern matched.
        p = Pattern.compile("MarqueurDelta");       // test if the name of the marqueur contains MarqueurDelta
        m = p.matcher(objectName);
        boolean b=m.find();
        if(b) return("Curseur Delta");

        // Redressed Vscan cursor curves join the shared "Curseurs" layer, not a layer of their
        // own.
        p = Pattern.compile("CurseurVscanRedresseCourbe");       // test if the name of the marqueur contains CurseurVscanRedresseCourbe
        m = p.matcher(objectName);
        b=m.find();
        if(b) return("Curseurs");


        p = Pattern.compile("MarqueurCscan");       // test if the name of the marqueur contains MarqueurCscan
        m = p.matcher(objectName);
        b=m.find();
        if(b) return("Curseur Pos");

        p = Pattern.compile("Dac");            // test if the name of the marqueur contains Dac
        m = p.matcher(objectName);
        b = m.find();
        if(b) return("Dac");

        p = Pattern.compile("AscanSomme");
        m = p.matcher(objectName);
        b = m.find();
        if(b) return("AscanSomme");

        // Names matching none of the patterns use the parent's layer rule.
        return super.getLayerName(o);
    }

    @Override
    public String getPaletteCursorsLayerName(PaletteAdapter pal){
        // One cursors layer per palette. For example, a palette named "Gris" gives
        // NOM_LAYER_CURSEURS_PALETTE followed by a space and "Gris".
        return(NOM_LAYER_CURSEURS_PALETTE+" "+pal.getName());
    }


}
