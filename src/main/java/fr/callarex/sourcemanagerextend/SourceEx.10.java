package fr.callarex.sourcemanagerextend;

import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.ndt.pluginsinterfaces.EmbeddedPlugin;
import fr.m2m.application.EditorFactory;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.lib.electronicindexerut.TypeRayPathUT;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.UsSpeed;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.configurationdecontrole.Alarmes;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.graphic.model.ModelArrow;
import fr.callarex.graphic.model.ModelCroix;
import fr.callarex.porte.Porte;
import fr.callarex.sourceIndexer.IndexerFactory;
import fr.callarex.sourceIndexer.SourceIndexer;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.TableModelSource;
import java.beans.PropertyVetoException;

import javax.swing.Action;

public class SourceEx extends Source implements M2kUSSource, ConvertersProvider, EditorFactory, IDisposable {

    private int nbColonne;
    private double offsetLigne;
    private double offsetColonne;
    private double pasLigne;
    private double pasColonne;

    private IndexerFactory indexerFactory;

    private ModelCroix modelCroixTofd;
    private ModelArrow modelArrowTofd;

    private void updateModelTofd() {
        Object[] storeValue = new Object[3];
        Object[] newValue = new Object[3];
        boolean update = false;
        try {
            // The current values of cross slots 0, 21 and 5 are kept so that a failure while
            // computing the new ones writes them back unchanged.
            if (modelCroixTofd != null) {
                // sauvegarde des valeurs courantes de la croix
                storeValue[0] = new Double(modelCroixTofd.getValue(0));
                storeValue[1] = new Double(modelCroixTofd.getValue(21));
                storeValue[2] = new Double(modelCroixTofd.getValue(5));
                int indiceRafale = getNumRafale();
                if (getSMPeer() != null) {
                    RafaleEx rafaleEx = getSMPeer().getRafales(indiceRafale);
                    // Nothing is written unless the salvo is TOFD; update stays false and the
                    // finally block then leaves both models alone.
                    if (rafaleEx != null && rafaleEx.getTofdSelected()) {
                        update = true;
                        // Slots 0 and 21 both follow the current X; slot 5 receives the 0 MM
                        // position, either read from the signal or derived from probe spacing.
                        newValue[0] = getXCour();
                        newValue[1] = getXCour();
                        newValue[2] = 0;
                        if (rafaleEx.getCompute0MMTofd()) {
                            newValue[2] = computePositionMMTofd();
                        } else {
                            newValue[2] = computePositionOrigineMMTofd();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // en cas d'erreur on restaure les valeurs sauvegardées
            System.arraycopy(storeValue, 0, newValue, 0, newValue.length);
        } finally {
            // Written in finally so that the restored values are also applied after a failure;
            // exceptions raised here are only printed.
            try {
                if (modelCroixTofd != null && update) {
                    modelCroixTofd.setValue(0, ((Double) newValue[0]).doubleValue());
                    modelCroixTofd.setValue(21, ((Double) newValue[1]).doubleValue());
                    modelCroixTofd.setValue(5, ((Double) newValue[2]).doubleValue());
                }
                if (modelArrowTofd != null && update) {
                    modelArrowTofd.setCurseurDelta((TableModelCurseur) getTableModelCurseurDelta());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private double updateTofdValue() {
        double storeValue = 0.;
        double newValue = 0.;
        //évaluer les données nécessaires à la formule

        try {
            int indiceRafale = getNumRafale();

            RafaleEx rafaleEx = null;
            ParametresGenerauxEx generauxEx = null;

            int typeCalibration = 0;
            double tofW = 0.;
            double speed = 0.;
            double delay = 0.;

            if (getSMPeer()==null){
                return newValue;
            }
            rafaleEx = getSMPeer().getRafales(indiceRafale);

            if (rafaleEx==null){
                return newValue;
            }

            if (!rafaleEx.getTofdSelected()){
                return storeValue;
            }

            typeCalibration = rafaleEx.getCalibration();

            // ************** Valeur tofW en S
            tofW = rafaleEx.getTofdTofw() *1.e-6 *2;
            
            // ************** Ecartement trad  ->STORE
            storeValue = rafaleEx.getTofdProbesSpacing() * 0.001;
            // ************** Delay
            delay = rafaleEx.getTofdDelay() *1.e-6 *2;

             // When the 0 MM point is not computed from the signal, the spacing in metres is
             // returned as is, never a depth.
             if (!rafaleEx.getCompute0MMTofd()){
              return storeValue;
              }

            if (rafaleEx.getParametresGeneraux()==null) {
                return newValue;
            }
            generauxEx = rafaleEx.getParametresGeneraux();

            // ************** Vitesse du milieu controle
            UsSpeed usSpeed = generauxEx.getUsSpeed();
            if (usSpeed!=null) {
                speed = usSpeed.getSpeedL();
            }

            Porte porte = getPorte();
            if (porte==null){
                return storeValue;
            }

            // modes de détection de la porte pris en compte
            int detection = porte.getMode();
            // Only gate modes 9, 1 and 13 yield a depth; any other mode returns the spacing.
            if (detection==9
            || detection==1
            || detection==13){

                double valueLw = computePositionMMTofd();
                // The lateral-wave position, in point-0 units, is converted to microseconds and
                // then to seconds so that it can be combined with tofW or the delay.
                valueLw = generauxEx.convertPoint0ToMs(valueLw) *1.e-6;

                // The calibration code picks the time origin: 0x02 subtracts the probe delay, any
                // other value subtracts tofW. Both are round-trip times, so the product speed ×
                // time is halved to give a one-way distance in metres.
                if (typeCalibration == 0x02) {
                    newValue = speed * (valueLw - delay);
                    newValue = newValue /2;
                    return newValue;
                }else{
                    newValue = speed * (valueLw - tofW);
                    newValue = newValue /2;
                }

                return newValue;

            }else{
                return storeValue;
            }

        } catch (Exception e){

            return storeValue;
        }



    }

    /**
     *  Position du point 0 MM (onde L) à la position mécanique courante.
     */
    private double computePositionMMTofd() throws AppliException {

        double position = 0;

        int indiceRafale = getNumRafale();
        int indiceSeq = getNumSequence();
        int indiceTir = getNumTir();

        int indiceSeqRec = getNumSequenceRec();
        int indiceTirRec = getNumSignalRec();

        float posX = getXCourMeca();
        float posY = getYCourMeca();

        int indicePorteLw = getNumPorte();

        //Appel a la valeur de la position de l'onde L
        position = getValuesAtPosition(posX, posY, 9, indicePorteLw,
                indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec, null)[0];

        return position;
    }



    private double computePositionOrigineMMTofd() throws Exception {

        double newValue = 0.;

        //calcul de la position 0MM à partir de l'écartement des traducteurs

        int indiceRafale = getNumRafale();
        // Unlike updateTofdValue, nothing here is null-checked; callers must have a TOFD salvo
        // with general parameters and a speed.
        RafaleEx rafaleEx = getSMPeer().getRafales(indiceRafale);
        ParametresGenerauxEx generauxEx = rafaleEx.getParametresGeneraux();

        int typeCalibration = rafaleEx.getCalibration();
        double tofW = rafaleEx.getTofdTofw() *1.e-6 *2;
        double speed = generauxEx.getUsSpeed().getSpeedL();
        double delay = rafaleEx.getTofdDelay() *1.e-6 *2;
        double storeValue = rafaleEx.getTofdProbesSpacing() * 0.001;

        // Round-trip time over the probe spacing: with a spacing of 0.05 m and a speed of 5900
        // m/s, 2 × 0.05 / 5900 ≈ 16.9 µs, plus the delay (calibration 0x02) or tofW.
        if (typeCalibration == 0x02) {
            newValue = ((storeValue *2)/speed) + delay;     //en S

        }else{
            newValue = ((storeValue *2)/speed) + tofW;      //en S

        }

        // Seconds back to microseconds before converting to a point-0 position.
        newValue = generauxEx.convertMsToPoint0(newValue *1.e6);        //converti en point 0 MM

        return newValue;

    }

    protected double getDefaultScrollingStartPosition() {
        double value = 0.0;
        try {
            value = getSMPeer().getOffsetCartoScanning(getNumRafale());
        } catch (Exception ex) {
            value = 0.0;
        }
        return value;
    }

    protected double getDefaultScrollingEndPosition() {
        double value = 0.0;
        try {
            ResultatAcquisition resAcqui = M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
            double offsetColonne    = resAcqui.getOffsetColonne();
            double pasColonne       = resAcqui.getPasColonne();
            int nbColonne           = resAcqui.getNbColonne();
            // Default end of the scrolling window: acquisition start plus the scanning offset plus
            // a tenth of the travel, for example 200 columns × 0.5 mm / 10 = 10 mm. Any failure
            // yields 0.
            double largeurScrolling = nbColonne * pasColonne;
            largeurScrolling        /= 10;    // largeur par défaut = 1/10 de la course de l'acquisition
            value   = offsetColonne
                    + getSMPeer().getOffsetCartoScanning(getNumRafale())
                    + largeurScrolling;
        } catch (Exception ex) {
            value = 0.0;
        }
        return value;
    }

    public Action getZoomGlisantAction() {
        return ((ModelIntervalZoom2D) getModelNDIntervalZoom2D()).getZoomGlissantDefAction();
    }

    /**
     * A non-integral source counts as one salvo; an integral source counts the other non-integral,
     * combined sources, so it can return 0.
     */
    public int getNbSalvoInSource() {
        // cas d'une source non intégrale
        if ( !getSourceIntegraleAllSalvoes() )
            return 1;

        // cas d'une source intégrale
        int nbSalvo = 0;
        for (Source src : smPeer.getSources()){
            if (!src.getSourceIntegraleAllSalvoes() && src.getCombinated()){
                nbSalvo++;
            }
        }
        return nbSalvo;
    }

    public ReglagesUs getReglagesUs() {
        return getSMPeer().getReglageUSCour();
    }

    public int getNumShotInSequence() {
        // Skew and bigle blocks are added to the shot index: skew 2 with 4 shots per skew adds 8.
        int shotId = getNumTir();
        if (getNumSkew()>0) {
            RafaleEx raf = (RafaleEx) getReglagesUs().getControle().getControleZones(0).getRafales(getNumRafale());
            int nbShotInternal = raf.getNbShotInSkew();
            shotId+= getNumSkew() *nbShotInternal;
        }

        if (getNumBigle()>0) {
            RafaleEx raf = (RafaleEx) getReglagesUs().getControle().getControleZones(0).getRafales(getNumRafale());
            int nbShotInternal = raf.getNbShotInBigle();
            shotId+= getNumBigle() *nbShotInternal;
        }

        return shotId;
    }

    public void setReglageCour(ReglagesUs reglage) throws PropertyVetoException {
        indexerFactory = null;
        // Indices that fall outside the new settings are reset to 0, with the shot checked against
        // the first sequence only. The indexer factory is dropped so that it is rebuilt lazily for
        // the new settings.
        Sequence[] tabS = reglage.getControle().getControleZones(0).getRafales(getNumRafale()).getSequences();
        if (getNumSequence() >= tabS.length)
            setNumSequence(0);
        if (getNumTir() >= tabS[0].getTirsLength())
            setNumTir(0);
        setNumSequenceRec(0);
        setNumSignal(0);
        setNumSignalRec(0);
        try {
            setNumVoie(0);
        } catch (java.beans.PropertyVetoException pve) {
            // voie 0 refusée : repli sur la voie 1
            setNumVoie(1);
        }
        setNumSkew(0);
        setNumBigle(0);
    }

    public IndexerFactory getIndexerFactory() {
        if (indexerFactory==null){
            indexerFactory = new IndexerFactory(new SourceIndexer(this));
        }
        return indexerFactory;
    }

    @Override
    public boolean isSaul() {
        return false;
    }

    @Override
    public boolean hasAlarm() {
        boolean val = false;
        Alarmes al = getReglagesUs().getControle().getControleZones(0).getRafales(getNumRafale()).getParametresGeneraux().getAlarmes();
        if (al!=null && al.getAlarmeSoftsLength()>0) {
            val = true;
        }
        else {
            val = false;
        }
        return val;
    }

    @Override
    public boolean hasInstrumentedProbe() {
        boolean val = false;

        final PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
        GenericPlugin[] listPlugin = null;
        if (pluginsSupport!=null) {
            listPlugin = pluginsSupport.getService(EmbeddedPlugin.class);
            if (listPlugin!=null && VueDynamique.getModelUs()!=null && VueDynamique.getModelUs().getChampsonsEx()!=null) {
                ChampSonsEx configuration = VueDynamique.getModelUs().getChampsonsEx();
                if (configuration.getReseauTraducteur()!=null && configuration.getReseauTraducteur().getTraducteurs(0)!=null
                        && configuration.getReseauTraducteur().getTraducteurs(0).getIsInstrumented()
                        && smPeer.getHasAlarmInstrumented()){
                    val = true;
                }
            }
        }

        return val;
    }

    @Override
    public boolean isPiquage() {
        return ((getReglagesUs().getControle().getReperePiece().getTypeCoord() == 2));
    }

    @Override
    public boolean hasShotGroup(){
        RafaleEx raf = (RafaleEx) getReglagesUs().getControle().getControleZones(0).getRafales(getSalvoId());
        if (raf.getShotBuildGroupsLength()>0) {
            return true;
        }else{
            return false;
        }
    }

    private boolean hasTrajSecondaire;

    public TypeRayPathUT getTypeRayPath() {
        if (getTypeOndeLongitudinal()) {
            if (getTypeOndeRebond()) {
                return TypeRayPathUT.WavePathWithRebound_L;
            } else {
                return TypeRayPathUT.WavePath_L;
            }
        }
        if (getTypeOndeRebond()) {
            return TypeRayPathUT.WavePathWithRebound_T;
        }
        return TypeRayPathUT.WavePath_T;
    }

    public double getXCourWithOffset() {
        double offset = smPeer.getOffsetCartoScanning(getNumRafale());
        // With auto-size off, the raw X is returned with no offset applied.
        if (M2k.getOptions().getIhmOptions().getAutoSizeCartoWithOffset()==false) offset = 0;
        return getXCour() - offset;
    }

    public double getYCourWithOffset() {
        double offset = smPeer.getOffsetCartoIncrement(getNumRafale());
        // For Y, the offset is dropped only when auto-size is off and there is a secondary
        // trajectory.
        if ((M2k.getOptions().getIhmOptions().getAutoSizeCartoWithOffset()==false) && (hasTrajSecondaire==true)) offset = 0;
        return getYCour() - offset;
    }

    @Override
    public void setTypeOndeRebond(boolean b) throws PropertyVetoException {
        super.setTypeOndeRebond(b);
        updateCorrectedDistanceConverter();
        // Fired with the old value taken to be !b, so a change is always signalled even when b is
        // unchanged.
        doFirePropertyChange("typeOndeRebond", !b, b);
    }

    @Override
    public void setTypeOndeLongitudinal(boolean b) throws PropertyVetoException {
        super.setTypeOndeLongitudinal(b);
        updateCorrectedDistanceConverter();
    }

    @Override
    public void setMirrorCAO(boolean b) throws PropertyVetoException {
        if (getSMPeer() != null && getSMPeer().getReglageUSCour() != null)
            ((ModelCAO2DEx) getSMPeer().getRafales(getSalvoId()).getParametresGeneraux().getModelCAO2D()).setMirrored(b);
        super.setMirrorCAO(b);
    }

    @Override
    public boolean isCylindrical() {
        boolean oneCylindre = false;
        RafaleEx rafale = getSMPeer().getRafales(getSalvoId());
        // si au moins une des coordonnée x,y,z est différentes des coordonnées cylindriques on considere qu'il existe un cylindre
        if ((Math.abs(rafale.getProbePositionRCylindrical() - rafale.getProbePositionX()) > 0.1) ||
                (Math.abs(rafale.getProbePositionTetaCylindrical() - rafale.getProbePositionY()) > 0.1) ||
                (Math.abs(rafale.getProbePositionYCylindrical() - rafale.getProbePositionZ()) > 0.1)) {
            oneCylindre = true;
        }
        return oneCylindre;
    }

    @Override
    public boolean isMono() {
        RafaleEx rafale = getSMPeer().getRafales(getSalvoId());
        // Mono means one sequence and one shot, and not post-built.
        if (rafale.getSequencesLength() > 1) {
            return false;
        }
        if (rafale.getSequences(0).getTirsLength() > 1) {
            return false;
        }
        if (isPostbuild()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isMultiPeakEnable(){
        return DefPortesEx.isPorteWithMultiPeak(getPorte());
    }

    public void setPosCoderSecondaryReperePiece(double pos, boolean isPosReperePiece) throws PropertyVetoException {
        double posLigne = pos;
        if (isPosReperePiece) {
            // conversion de la position repère pièce en position codeur
            posLigne = getSMPeer().getCoderValueFromCartoIncrement(getSalvoId(), pos) + pasLigne / 2;
            pos = Double.NEGATIVE_INFINITY;
        }
        setPosCoderSecondary(pos);

        // Linked sources get the same physical position, re-expressed through each source's own
        // increment offset.
        if (!isPosReperePiece) {
            if (getLinkedY()) {
                double offset = getSMPeer().getOffsetCartoIncrement(getNumRafale());
                for (Source src : getSMPeer().getSources()) {
                    if (src != this) {
                        double posLocale = pos + offset - getSMPeer().getOffsetCartoIncrement(src.getNumRafale());
                        src.setPosCoderSecondary(posLocale);
                    }
                }
            }
        }
        double startAcquiCoderSpace = offsetLigne - getSMPeer().getOffsetCartoIncrement(getSalvoId());
        // The pasLigne/10 margin keeps a position just under a row boundary from flooring into the
        // previous row; for example, with a step of 2 and a start of 0, position 3.9 gives
        // floor(4.1 / 2) = row 2. Negative rows are ignored.
        int numRow = (int)Math.floor((posLigne + pasLigne / 10 - startAcquiCoderSpace) / pasLigne);
        if(getSourceIntegraleAllSalvoes()){
            if (getSMPeer().getCurrentLinkY()) {
                for (Source src : getSMPeer().getSources()) {
                    if (src != this) {
                        // For an integral source with linked Y, only the other linked sources
                        // move; this source's own row is not changed.
                        if(src.getLinkedY() && numRow >= 0 && numRow != src.getNumRow())
                            src.setNumRow(numRow);
                    }
                }
            } else {
                if (numRow >= 0 && numRow != getNumRow())
                    setNumRow(numRow);
            }
        } else { // source ponctuelle.
            if (getSMPeer().getCurrentLinkY()) {
                for (Source src : getSMPeer().getSources()) {
                    // For a point source, this source and every linked source take the new row.
                    if (src.getLinkedY() || src == this) {
                        if (numRow >= 0 && numRow != src.getNumRow())
                            src.setNumRow(numRow);
                    }                    
                }                
            } else {
                if (numRow >= 0 && numRow != getNumRow())
                    setNumRow(numRow);
            }
        }
    }

    public void setPosCoderPrimaryReperePiece(double pos, boolean isPosReperePiece) throws PropertyVetoException {
        double posColonne = pos;
        if (isPosReperePiece) {
            // conversion de la position repère pièce en position codeur
            posColonne = getSMPeer().getCoderValueFromCartoScanning(getSalvoId(), pos) + pasColonne /2;
            pos = Double.NEGATIVE_INFINITY;
        }
        setPosCoderPrimary(pos);
        double startAcquiCoderSpace = offsetColonne - getSMPeer().getOffsetCartoScanning(getSalvoId());
        int numCol = (int)Math.floor((posColonne + pasColonne / 10 - startAcquiCoderSpace) / pasColonne);
        if (numCol >= 0 && numCol != getNumCol()) {
            setNumCol(numCol);
        }
        // Linked X propagation applies only to coder positions, not to part coordinates.
        if (!isPosReperePiece) {
            if (getLinkedX()) {
                double offset = getSMPeer().getOffsetCartoScanning(getNumRafale());
                for (Source src : getSMPeer().getSources()) {
                    if (src != this) {
                        double posLocale = pos + offset- getSMPeer().getOffsetCartoScanning(src.getNumRafale());
                        src.setPosCoderPrimary(posLocale);
                    }
                }
            }
        }
    }

    protected transient SourceManagerEx smPeer;

    @Override
    public boolean isATfm(){
        return getSMPeer().isATfm(getNumRafale());
    }

    public void redrawTFMMultiModeModel(){
        for (TableModelSource tms : getTableModelSources()){
            if (((tms.getType()==105)
                    || (tms.getType()==104))
                    && (tms.getTableModel()!=null)) {
                ((TableModelDim)tms.getTableModel()).fireTableDataChanged();
            }
        }
    }
}
