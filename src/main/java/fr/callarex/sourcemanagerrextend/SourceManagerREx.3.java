package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.IntegerRange;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.callarex.application.M2k;
import fr.callarex.graphic.GateQuadEditableDelegate;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

/**
 * Source manager that, for tree nodes with a parent, keeps the current source object in step with
 * the superclass state. It derives Bigle and skew display values from the active settings' salvo
 * in zone 0.
 */
public class SourceManagerREx extends SourceManagerR implements M2kSourceManager, PropertyChangeListener, ActionListener, GateQuadEditableDelegate {
    private boolean sourcePropertyChangedByCursor;

    public boolean getCurrentBigleDisplayEnabled() {
            // The salvo is always looked up in control zone 0 at the current salvo id.
            RafaleEx raf=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            if (raf.getBigleAvailable()) {
                return true;
            }
            else {
                return false;
            }
    }

    public float getCurrentBigleDisplay(){
            // Without active settings the superclass value is used.
            if (getReglagesUsActif()==null) return super.getCurrentBigleDisplay();
            RafaleEx r=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            // When the salvo has no Bigle the display value is 0, whatever the stored id.
            if (!r.getBigleAvailable()) return 0;
            return r.getBigleValue(getCurrentBigleId());
    }

    public void setCurrentBigleDisplay(float i) throws PropertyVetoException {
            if (getReglagesUsActif()==null){
                    super.setCurrentBigleDisplay(i);
                    return;
            }
            RafaleEx r=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            float min=  r.getBigleStart();
            float max=  r.getBigleStop();
            // The value is clamped to the salvo's start/stop bounds before it is turned into an
            // index, so getBigleIndex only sees values inside that range.
            i=rangeValue(i,min,max);
            setCurrentBigleId(r.getBigleIndex(i));
    }

    protected float getCurrentBigleDisplayIncrementalStep(){
            if (getReglagesUsActif()==null) return super.getCurrentBigleDisplayIncrementalStep();
            RafaleEx r=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            return r.getBigleStep();
    }

    public void setCurrentBigleId(int i) throws PropertyVetoException {
            // A tree node without a parent keeps the plain superclass behaviour and does not touch
            // any source object.
            if (getTreeNode().getParent()==null){
                    super.setCurrentBigleId(i);
                    return;
            }

            int old=getCurrentBigleId(); // keep old value for exception case use
            try {
                    // The cursor flag is cleared only when the id really changes, so rewriting the
                    // same value keeps it.
                    if (i!=old) sourcePropertyChangedByCursor=false;
                    super.setCurrentBigleId(i);
                    // On a veto from super, this line is skipped and the catch writes old to both
                    // the superclass and the source object.
                    getCurrentSourceObject().setBigleId(i);
            } catch(PropertyVetoException e)                {
                    // restore the previous value
                    super.setCurrentBigleId(old);
                    getCurrentSourceObject().setBigleId(old);
            }
            finally                 {
                    // This runs after success or veto alike, so the controller's current
                    // sequence/shot/channel values follow the id that was finally kept.
                    ReglagesUs r=getReglagesUsActif();
                    if (r!=null){
                        ControleEx c=(ControleEx)r.getControle();
                        c.updateCurrentValueSeqShotChannel();
                    }
                    // Passing null as the old value means the event is fired even when the display
                    // value did not change, including after a rollback.
                    this.firePropertyChange("currentBigleDisplay", null, new Float(this.getCurrentBigleDisplay()));
            }
    }

    public int getCurrentSkewId() {
            if (getTreeNode().getParent()==null) return super.getCurrentSkewId();
            // With no current source object the id is reported as -1.
            if ( getCurrentSourceObject() == null ) return -1;
            return getCurrentSourceObject().getSkewId();
    }

    public DataRange getCurrentSkewIdDataRange(int numSalvo) throws AppliError{
        ReglagesUs reg=getReglagesUsActif();
        if (reg==null) return new IntegerRange("[0 0]");
        RafaleEx raf=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(numSalvo);
        // When no settings are loaded or skew is not available, the range collapses to the single
        // index 0.
        if (!raf.getSkewAvailable()) return new IntegerRange("[0 0]");
        // The last valid index is the count minus one. For example, getSkewNb()=4 gives the range
        // "[0 3]".
        int max=raf.getSkewNb()-1;
        return new IntegerRange("[0 "+max+"]");
    }

    public boolean getCurrentSkewDisplayEnabled() {
            RafaleEx raf=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            if (raf.getSkewAvailable()) return true;
            else return false;
    }

    public boolean getCurrentSkewAvailable() {
            RafaleEx raf=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            if (raf.getSkewAvailable()) return true;
            else return false;
    }

    public float getCurrentSkewDisplay(){
            if (getReglagesUsActif()==null) return super.getCurrentSkewDisplay();
            RafaleEx r=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            // When the salvo has no skew the display value is 0, whatever the stored id.
            if (!r.getSkewAvailable()) return 0;
            return r.getSkewValue(getCurrentSkewId());
    }

    public void setCurrentSkewDisplay(float i) throws PropertyVetoException {
            if (getReglagesUsActif()==null){
                    super.setCurrentSkewDisplay(i);
                    return;
            }
            RafaleEx r=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            float min=  r.getSkewStart();
            float max=  r.getSkewStop();
            // The value is clamped to the salvo's skew start/stop bounds before the index lookup.
            i=rangeValue(i,min,max);
            setCurrentSkewId(r.getSkewIndex(i));
    }

    /**
     * Clamps val into the closed interval between min and max, in whichever order the bounds
     * arrive. For example, min=5, max=2 and val=7 gives 5, and val=1 gives 2.
     */
    protected float rangeValue(float val, float min, float max)
    {
            if (min > max ) {
                    float t=min;
                    min=max;
                    max=t;
            }
        if (val > max)
            val= max;
        if (val < min)
            val = min;
            return val;
      }

    protected float getCurrentSkewDisplayIncrementalStep(){
            if (getReglagesUsActif()==null) return super.getCurrentSkewDisplayIncrementalStep();
            RafaleEx r=(RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
            return r.getSkewStep();
    }

    public void setCurrentSkewId(int i) throws PropertyVetoException {
            if (getTreeNode().getParent()==null){
                    super.setCurrentSkewId(i);
                    return;
            }

            int old=getCurrentSkewId(); // keep old value for exception case use
            try {
                    if (i!=old) sourcePropertyChangedByCursor=false;
                    super.setCurrentSkewId(i);
                    getCurrentSourceObject().setSkewId(i);
            } catch(PropertyVetoException e)                {
                    // restore the previous value
                    super.setCurrentSkewId(old);
                    getCurrentSourceObject().setSkewId(old);

            }
            finally                 {
                    ReglagesUs r=getReglagesUsActif();
                    if (r!=null){
                        ControleEx c=(ControleEx)r.getControle();
                        c.updateCurrentValueSeqShotChannel();
                    }
                    this.firePropertyChange("currentSkewDisplay", null, new Float(this.getCurrentSkewDisplay()));
            }
    }

    public int getCurrentSequenceReconsDisplay() {
            // The display value is the id plus one. An id of -1 (no current source) displays as 0.
            return getCurrentSequenceReconsId()+1;
    }

    public void setCurrentSequenceReconsDisplay(int i) throws PropertyVetoException {
            // This converts a 1-based display value back to a 0-based id. For example, display 3
            // gives id 2.
            setCurrentSequenceReconsId(i-1);
    }

    public int getCurrentSequenceReconsId() {
            if (getTreeNode().getParent()==null) return super.getCurrentSequenceReconsId();
            if (getCurrentSourceObject()==null) return -1;
            return getCurrentSourceObject().getSequenceReconsId();
    }

    public void setCurrentSequenceReconsId(int i) throws PropertyVetoException {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentSequenceReconsId(i);
                    return;
            }

            int old=getCurrentSequenceReconsId(); // keep old value for exception case use
            try {
                    if (i!=old) sourcePropertyChangedByCursor=false;
                    super.setCurrentSequenceReconsId(i);
                    getCurrentSourceObject().setSequenceReconsId(i);
            } catch(PropertyVetoException e)                {
                    super.setCurrentSequenceReconsId(old);
                    getCurrentSourceObject().setSequenceReconsId(old);
            }
            finally {
                    firePropertyChange("currentSequenceReconsDisplay", null, new Integer(getCurrentSequenceReconsDisplay()));
                    ReglagesUs r=getReglagesUsActif();
                    // The DAC table structure is refreshed only when settings are loaded and
                    // M2k.reglageEncours is false.
                    if (r!=null && !M2k.reglageEncours)
                            r.getControle().getTableModelEditionDacNum().fireTableStructureChanged();
            }
    }

    public int getCurrentSignalDisplay() {
            // Signal numbers are shown 1-based. The id -1 for a missing source shows as 0.
            return getCurrentSignalId()+1;
    }

    public void setCurrentSignalDisplay(int i) throws PropertyVetoException {
            setCurrentSignalId(i-1);
    }

    public int getCurrentSignalId() {
            if (getTreeNode().getParent()==null) return super.getCurrentSignalId();
            if (getCurrentSourceObject()==null) return -1;
            return getCurrentSourceObject().getSignalId();
    }

    public void setCurrentSignalId(int i) throws PropertyVetoException {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentSignalId(i);
                    return;
            }

            int old=getCurrentSignalId(); // keep old value for exception case use
            try {
                    if (i!=old) sourcePropertyChangedByCursor=false;
                    super.setCurrentSignalId(i);
                    getCurrentSourceObject().setSignalId( i );
            }catch(PropertyVetoException e)                {
                    // restore the previous value
                    super.setCurrentSignalId(old);
                    getCurrentSourceObject().setSignalId(old);
            }
            finally {
                    ReglagesUs r=getReglagesUsActif();
                    if (r!=null){
                        // No table refresh is done while M2k.reglageEncours is set.
                        if (!M2k.reglageEncours)
                            r.getControle().getTableModelEditionDacNum().fireTableStructureChanged();
                    }
                    firePropertyChange("currentSignalDisplay", null, new Integer(getCurrentSignalDisplay()));
            }
    }

    public int getCurrentShotDisplay() {
            // Shot numbers are shown 1-based. The id -1 for a missing source shows as 0.
            return getCurrentShotId()+1;
    }

    public void setCurrentShotDisplay(int i) throws PropertyVetoException {
            setCurrentShotId(i-1);
    }

    public int getCurrentShotId() {
            if (getTreeNode().getParent()==null) super.getCurrentShotId();
            if (getCurrentSourceObject()==null) return -1;
            return getCurrentSourceObject().getShotId();
    }

    public void setCurrentShotId(int i) throws PropertyVetoException {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentShotId(i);
                    return;
            }
            int old=getCurrentShotId();
            try {
                    if (i!=old) sourcePropertyChangedByCursor=false;
                    // Here the source object is updated before the superclass, unlike the other
                    // setters. If the superclass vetoes, both are written back to old, so they
                    // stay consistent.
                    getCurrentSourceObject().setShotId(i);
                    super.setCurrentShotId(i);
            }catch(PropertyVetoException e)                {
                    // restore the previous value
                    super.setCurrentShotId(old);
                    getCurrentSourceObject().setShotId(old);
            }
            finally                 {
                    ReglagesUs r=getReglagesUsActif();
                    if (r!=null){
                        ControleEx c=(ControleEx)r.getControle();
                        c.updateCurrentValueSeqShotChannel();
                    }
                    this.firePropertyChange("currentShotDisplay", null, new Integer(this.getCurrentShotDisplay()));
            }
    }

    public int getCurrentColumnTfmId() {
            if (getTreeNode().getParent()==null) super.getCurrentColumnTfmId();
            if (getCurrentSourceObject()==null) return -1;
            return getCurrentSourceObject().getColumnTfmId();
    }

    public void setCurrentColumnTfmId(int i) throws PropertyVetoException {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentColumnTfmId(i);
                    return;
            }
            int old=getCurrentColumnTfmId();
            try {
                    if (i!=old) sourcePropertyChangedByCursor=false;
                    // The source object is updated before the superclass, and both are rolled back
                    // to old on a veto. No property event is fired here.
                    getCurrentSourceObject().setColumnTfmId(i);
                    super.setCurrentColumnTfmId(i);
            }catch(PropertyVetoException e)                {
                    // restore the previous value
                    super.setCurrentColumnTfmId(old);
                    getCurrentSourceObject().setColumnTfmId(old);
            }
    }

    public int getCurrentChannelId() {
            if (getTreeNode().getParent()==null) super.getCurrentChannelId();
            if (getCurrentSourceObject()!=null)
                    return getCurrentSourceObject().getChannelId();
            else return -1;
    }

    public boolean getCurrentRemanenceSEnable(){
        return true;
    }

    public int getCurrentRemanenceS() {
            // Both branches return 0, so old in setCurrentRemanenceS is always 0.
            if (getTreeNode().getParent()==null) return 0;
            else return 0;
    }

    public void setCurrentRemanenceS(int rem) throws PropertyVetoException {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentRemanenceS(rem);
                    return;
            }

            // On a veto the superclass is reset to this value, which is 0.
            int old=getCurrentRemanenceS(); // keep old value for exception case use
            try {
                    super.setCurrentRemanenceS(rem);
            }catch(PropertyVetoException e)                 {
                    // restore the previous value
                    super.setCurrentRemanenceS(old);
            }
            finally                 {
                    this.firePropertyChange("currentRemanenceS", null, new Integer(this.getCurrentRemanenceS()));
            }
    }

    public double getCurrentDureeDefile(){
        if (getTreeNode().getParent()==null) return 0;
        else {
                // If there are no sources, or source 0 is null, the duration reads as 0.
                if (getSourceRsLength()>0 && getSourceRs(0)!=null){
                        return getSourceRs(0).getDureeDefile();
                }
                else return 0;
        }
    }

    public void setCurrentDureeDefile(double rem) throws PropertyVetoException {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentDureeDefile(rem);
                    return;
            }

            double old=getCurrentDureeDefile(); // keep old value for exception case use
            try {
                    super.setCurrentDureeDefile(rem);
                    // The new duration is written to every source, but only source 0 is read back
                    // by the getter.
                    for (int i=0;i<getSourceRsLength();i++) getSourceRs(i).setDureeDefile(rem);
            }catch(PropertyVetoException e)                 {
                    // restore the previous value
                    super.setCurrentDureeDefile(old);
            }
            finally                 {
                    // The event carries the value read back from source 0, not necessarily rem.
                    this.firePropertyChange("currentDureeDefile", null, new Double(this.getCurrentDureeDefile()));
            }
    }

    public void setCurrentChannelId(int numChannel) throws PropertyVetoException {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentChannelId(numChannel);
                    return;
            }

            int old=getCurrentChannelId(); // keep old value for exception case use
            try {
                    if (numChannel!=old) sourcePropertyChangedByCursor=false;
                    // The order of these two checks matters. Channel 0 is first replaced by 1 when
                    // the current salvo is Tfm, and then any channel is forced to 0 when channel
                    // access is unavailable, so the second rule wins. For example, a request for 0
                    // on a Tfm salvo becomes 1, but it becomes 0 again if averaging is active or
                    // no settings are loaded.
                    if ( ! isChannelAccesAvailableTfm( numChannel ) ) numChannel = 1;
                    if ( ! isChannelAccesAvailable() ) numChannel = 0;
                    super.setCurrentChannelId(numChannel);

                    // The source object may be null here, so the channel is kept only in the
                    // superclass state in that case.
                    if (getCurrentSourceObject()!=null) getCurrentSourceObject().setChannelId(numChannel);
            }catch(PropertyVetoException e)                 {
                    // restore the previous value
                    super.setCurrentChannelId(old);
                    if (getCurrentSourceObject()!=null) getCurrentSourceObject().setChannelId(old);
            }
            finally                 {
                    ReglagesUs r=getReglagesUsActif();
                    if (r!=null){
                        ControleEx c=(ControleEx)r.getControle();
                        c.updateCurrentValueSeqShotChannel();
                    }
                    // The event reports the channel actually stored, which can differ from the
                    // requested one after the Tfm and averaging rules.
                    this.firePropertyChange("currentChannelId", null, new Integer(this.getCurrentChannelId()));
            }
    }

    private boolean isChannelAccesAvailable()
    {
        int indiceRafCour = getCurrentSalvoId();
        // A negative salvo id or missing settings makes channel access unavailable, which makes
        // setCurrentChannelId store 0.
        if (indiceRafCour < 0) return false;
        ReglagesUs reglageCour =  getReglagesUsActif();
        if ( reglageCour == null) return false;

        ParametresGenerauxEx pgEx = ( ParametresGenerauxEx )reglageCour.getControle().getControleZones( 0 ).getRafales( indiceRafCour ).getParametresGeneraux();
        // While averaging is active the caller falls back to channel 0.
        if ( pgEx.getMoyennageActif()) return false;
        else  return true;
    }

    private boolean isChannelAccesAvailableTfm( int numChannel )
    {
            // Channels from 1 upward are always accepted, so only 0 and negative values depend on
            // the salvo's Tfm flag.
            if ( numChannel >= 1 ) return true;

            int indiceRafCour = getCurrentSalvoId();
            if (indiceRafCour < 0) return false;
            ReglagesUs reglageCour =  getReglagesUsActif();
            if ( reglageCour == null) return false;

            ParametresGenerauxEx pgEx= ( ParametresGenerauxEx )reglageCour.getControle().getControleZones( 0 ).getRafales( indiceRafCour ).getParametresGeneraux();
            // A Tfm salvo refuses channel 0 and below.
            if ( pgEx.getIsTfm()) return false;
            else  return true;
    }


    public void setCurrentLinkR( boolean b ) throws PropertyVetoException
    {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentLinkR( b );
                    return;
            }

            // The source flag is set before the superclass state, and nothing is rolled back if
            // the superclass vetoes.
            getCurrentSourceObject().setLinkedR( b );
            super.setCurrentLinkR( b );
            // Only switching the link on copies values. Switching it off leaves the source's
            // values as they are.
            if ( b )
            {
                    // recherche d'une autre source linked
                    SourceR source = null;
                    SourceR sourceToLink = getCurrentSourceObject();
                    SourceR[] tabS = getSourceRs();
                    for ( int i = 0; i < tabS.length; i++ )
                    {
                            // The current source is skipped, so it never copies from itself.
                            if ( tabS[ i ] == sourceToLink ) continue;
                            if ( tabS[ i ].getLinkedR() )
                            {
                                    source = tabS[ i ];
                                    // Only the first other source with the link set is used as the
                                    // model.
                                    break;
                            }
                    }
                    // If no other source is linked, the current source keeps its own values.
                    if ( source != null )
                    {
                            // The salvo id and value, amplitude and depth are copied so that
                            // linked sources share them.
                            sourceToLink.setSalvoId( source.getSalvoId() );
                            sourceToLink.setSalvoDoubleValue(source.getSalvoDoubleValue() );
                            sourceToLink.setAmplitudeDoubleValue( source.getAmplitudeDoubleValue() );
                            sourceToLink.setDepthDoubleValue( source.getDepthDoubleValue() );
                    }
            }
    }

    public void setCurrentLinkS( boolean b ) throws PropertyVetoException
    {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentLinkS( b );
                    return;
            }

            getCurrentSourceObject().setLinkedS( b );
            super.setCurrentLinkS( b );
            if ( b )
            {
                    // recherche d'une autre source linked
                    SourceR source = null;
                    SourceR sourceToLink = getCurrentSourceObject();
                    SourceR[] tabS = getSourceRs();
                    for ( int i = 0; i < tabS.length; i++ )
                    {
                            if ( tabS[ i ] == sourceToLink ) continue;
                            if ( tabS[ i ].getLinkedS() )
                            {
                                    source = tabS[ i ];
                                    break;
                            }
                    }
                    if ( source != null )
                    {
                            // The sequence value and id, amplitude and depth are copied from the
                            // first other S-linked source.
                            sourceToLink.setSequenceDoubleValue(source.getSequenceDoubleValue());
                            sourceToLink.setSequenceId(      source.getSequenceId()       );
                            sourceToLink.setAmplitudeDoubleValue( source.getAmplitudeDoubleValue() );
                            sourceToLink.setDepthDoubleValue( source.getDepthDoubleValue() );
                    }
            }
    }

    public void setCurrentLinkSeqRec( boolean b ) throws PropertyVetoException
    {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentLinkSeqRec( b );
                    return;
            }

            getCurrentSourceObject().setLinkedSeqRec( b );
            super.setCurrentLinkSeqRec( b );
            if ( b )
            {
                    // recherche d'une autre source linked
                    SourceR source = null;
                    SourceR sourceToLink = getCurrentSourceObject();
                    SourceR[] tabS = getSourceRs();
                    for ( int i = 0; i < tabS.length; i++ )
                    {
                            if ( tabS[ i ] == sourceToLink ) continue;
                            if ( tabS[ i ].getLinkedSeqRec() )
                            {
                                    source = tabS[ i ];
                                    break;
                            }
                    }
                    if ( source != null )
                    {
                            // The reconstruction sequence value and id, amplitude and depth are
                            // copied from the first other source linked the same way.
                            sourceToLink.setSequenceRecDoubleValue(source.getSequenceRecDoubleValue());
                            sourceToLink.setSequenceReconsId(source.getSequenceReconsId());
                            sourceToLink.setAmplitudeDoubleValue( source.getAmplitudeDoubleValue() );
                            sourceToLink.setDepthDoubleValue( source.getDepthDoubleValue() );
                    }
            }
    }

    public void setCurrentLinkT( boolean b ) throws PropertyVetoException
    {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentLinkT( b );
                    return;
            }

            getCurrentSourceObject().setLinkedT( b );
            super.setCurrentLinkT( b );
            if ( b )
            {
                    // recherche d'une autre source linked
                    SourceR source = null;
                    SourceR sourceToLink = getCurrentSourceObject();
                    SourceR[] tabS = getSourceRs();
                    for ( int i = 0; i < tabS.length; i++ )
                    {
                            if ( tabS[ i ] == sourceToLink ) continue;
                            if ( tabS[ i ].getLinkedT() )
                            {
                                    source = tabS[ i ];
                                    break;
                            }
                    }
                    if ( source != null )
                    {
                            // The shot id and value, amplitude and depth are copied from the first
                            // other T-linked source.
                            sourceToLink.setShotId(source.getShotId());
                            sourceToLink.setShotDoubleValue(source.getShotDoubleValue() );
                            sourceToLink.setAmplitudeDoubleValue( source.getAmplitudeDoubleValue() );
                            sourceToLink.setDepthDoubleValue(source.getDepthDoubleValue() );
                    }
            }
    }

    public void setCurrentLinkSigRec( boolean b ) throws PropertyVetoException
    {
            if (getTreeNode().getParent()==null) {
                    super.setCurrentLinkSigRec( b );
                    return;
            }

            getCurrentSourceObject().setLinkedSigRec( b );
            super.setCurrentLinkSigRec( b );
            if ( b )
            {
                    // recherche d'une autre source linked
                    SourceR source = null;
                    SourceR sourceToLink = getCurrentSourceObject();
                    SourceR[] tabS = getSourceRs();
                    for ( int i = 0; i < tabS.length; i++ )
                    {
                            if ( tabS[ i ] == sourceToLink ) continue;
                            if ( tabS[ i ].getLinkedSigRec() )
                            {
                                    source = tabS[ i ];
                                    break;
                            }
                    }
                    if ( source != null )
                    {
                            // The signal id and value, amplitude and depth are copied from the
                            // first other source linked the same way.
                            sourceToLink.setSignalId( source.getSignalId() );
                            sourceToLink.setSignalDoubleValue(source.getSignalDoubleValue() );
                            sourceToLink.setAmplitudeDoubleValue( source.getAmplitudeDoubleValue() );
                            sourceToLink.setDepthDoubleValue( source.getDepthDoubleValue() );
                    }
            }
    }
}
