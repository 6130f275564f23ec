package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.AlarmInstrumentedStateManager;
import fr.m2m.multi2000.configurationdecontroleextend.AlarmSoftStateManager;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.callarex.application.M2k;
import fr.callarex.graphic.GateQuadEditableDelegate;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.ArrayList;
import javax.swing.ImageIcon;

/**
 * Source manager that keeps linked sources in step: a selection change on one source is copied to
 * every other source sharing the same link flag, and the manager listens to each source it holds.
 */
public class SourceManagerREx extends SourceManagerR implements M2kSourceManager,PropertyChangeListener,ActionListener,GateQuadEditableDelegate 
{

	private static int numOcc=0;

	private static final String sourceKeyWord = res.getString("Source")+" ";


	private boolean updateEncours=false;
	
	private ImageIcon centrageCfIconBleu;
	private ImageIcon centrageCfIconRouge;	
	private ImageIcon zoomCfIconVert;
	private ImageIcon zoomCfIconRouge;
	private ImageIcon addIcon;
	private ImageIcon removeIcon;
	private ImageIcon resetIcon;
	private ImageIcon viewersIcon;
	private ImageIcon applicationTypeLinearIcon;
	private ImageIcon applicationTypeLinearImposedIcon;
	private ImageIcon applicationTypeAngularIcon;
	private ImageIcon applicationTypeAngularImposedIcon;

	private static int sourceOccNum = 0;
	
	

	public static boolean obligeSetSource = false;
	
	private AlarmSoftStateManager alarmSoftStateManager;
	private AlarmInstrumentedStateManager alarmInstrumentedStateManager;
 


	/**
	 * Pushes the active settings' maximum channel length to every source. Nothing happens without
	 * active settings or sources.
	 */
	private void sendMaxChannelLength(){
		if (getReglagesUsActif() == null)
			return;
		int size = getReglagesUsActif().getMaxChannelLength();
		SourceR[] tabS = getSourceRs();
		if (tabS==null)
			return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			tabS[numSource].setMaxChannelLength(size); 
		}
	}
	/**
	 * Each source is sent an "OffsetDisplayAscan" event with null old and new values, so it
	 * refreshes from its own state.
	 */
	private void sendOffsetDisplayAscan(){
		if (getReglagesUsActif() == null)
			return;
		SourceR[] tabS = getSourceRs();
		if (tabS==null)
			return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			PropertyChangeEvent evt = new PropertyChangeEvent(this,"OffsetDisplayAscan",null,null);
			tabS[numSource].propertyChange(evt);
		}
	}
	
	
    public void propertyChange(PropertyChangeEvent evt) {

    // Checked exceptions are wrapped in a runtime exception because propertyChange cannot declare
    // them.
    try {	 
	if(evt.getSource() instanceof SourceR) {
		// Linked sources are updated before the combo values and the gain for the current
		// selection.
		updateLinkedSources(evt);
	    updateComboValues(evt);
	    udateDacNumSoftGainApres(evt);
		return;
	}
    }
    catch (Exception e){
    		throw new AppliRuntimeException(e);
    	}
    } 

    private void udateDacNumSoftGainApres(PropertyChangeEvent evt) throws PropertyVetoException{
    	SourceR current = getCurrentSourceObject();
    	// Only changes coming from the current source matter. On a selection change the current
    	// gain is read and written back, so it is applied to the new selection.
    	if (evt.getSource() == current) {
    		String name = evt.getPropertyName();
    		if(name.equals("shotId")||
    				name.equals("sequenceId")||
    				name.equals("sequenceReconsId")||
						name.equals("signalId")||
    				name.equals("channelId")){
				ReglagesUs r = getReglagesUsActif();
				if (r != null) {
    			float g = ((ControleEx)r.getControle()).getCurrentDacNumSoftGainApres();
    			((ControleEx)r.getControle()).setCurrentDacNumSoftGainApres(g);
				}
    		}
    	}
    }


    private void updateComboValues(PropertyChangeEvent evt) throws PropertyVetoException{
    	SourceR current = getCurrentSourceObject();
    	if (evt.getSource() == current) {
    		int oldValue = -1;
    		int newValue = -1;
    		// Both ids stay -1 when the old value is not a Number. In that case the comparisons
    		// below are equal and nothing is set.
    		if (evt.getOldValue() instanceof Number) {
				if (evt.getOldValue() != null) {
					oldValue = ((Number) evt.getOldValue()).intValue();
				}
				newValue = ((Number) evt.getNewValue()).intValue();
			}
    		String name = evt.getPropertyName();
            if (name.equals("shotId")) {
                if (newValue != oldValue) { 
                	setCurrentShotId(newValue);      	
                }
            }
            else if (name.equals("sequenceId")) {
                if (newValue != oldValue) { 
                	setCurrentSequenceId(newValue);
                }
            }   
            else if (name.equals("sequenceReconsId")) {
                if (newValue != oldValue) { 
                	setCurrentSequenceReconsId(newValue);
                }
            }   
            else if (name.equals("signalId")) {
                if (newValue != oldValue) { 
                	setCurrentSignalId(newValue);
                }
            }   
            else if (name.equals("channelId")) {
                if (newValue != oldValue) { 
                	setCurrentChannelId(newValue);
                }
            }
    	}
    }

    private void updateLinkedSources(PropertyChangeEvent evt) throws PropertyVetoException{
	SourceR source = (SourceR) evt.getSource();
	String name = evt.getPropertyName();
	
	SourceR tabS[] = getSourceRs();
	
	// Linked propagation is skipped while setReglagesUs reconfigures the sources, so changes made
	// during that pass are not copied to the other sources.
	if(updateEncours)
		return;
	
	//si pas de reglages US actifs ne rien faire :
	if(getReglagesUsActif()==null)
		return;
	
	if(name.equals("shotId")) {
	    // Propagation needs the emitting source to be linked, and each target must be linked on
	    // the same axis and differ from the emitter. A negative index is ignored.
	    if(!source.getLinkedT()) return;
	    for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedT()) {
				SourceREx tsrc = (SourceREx) tabS[numSource];
				int ivalue=((Number)evt.getNewValue()).intValue();
				if(ivalue >= 0){
					// An index past the target's range is not set. The event goes to the target's
					// cursor model instead, as it also does when the value is already equal, so
					// the cursor still follows without a redundant set.
					if( ivalue< tsrc.getShotsLength()) {
						if (ivalue != tsrc.getShotId())
							tsrc.setShotId(ivalue);  
						else
							tsrc.getModelCurseur().propertyChange(evt);
					}
					else{
						tsrc.getModelCurseur().propertyChange(evt);
					}
				}
			}
		}
	}
	else if(name.equals("shotDoubleValue")) {
		if(!source.getLinkedT()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedT())
				tabS[numSource].setShotDoubleValue(((Number)evt.getNewValue()).doubleValue());
		}
	} 
	else if(name.equals("signalId")) {
		if(!source.getLinkedSigRec()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedSigRec()) {
				SourceREx tsrc = (SourceREx) tabS[numSource];
				int ivalue=((Number)evt.getNewValue()).intValue();
				if(ivalue >= 0){
					if( ivalue < tsrc.getShotsRecLength()) {
						if (ivalue != tsrc.getSignalId())
							tsrc.setSignalId(ivalue);
						else
							tsrc.getModelCurseur().propertyChange(evt);
					}
					else{
						tsrc.getModelCurseur().propertyChange(evt);
					}
				}
			}
		}
	}
	else if(name.equals("signalDoubleValue")) {
		if(!source.getLinkedSigRec()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedSigRec())
				tabS[numSource].setSignalDoubleValue(((Number)evt.getNewValue()).doubleValue());
		}
	}
	else if(name.equals("sequenceId")) {
		if(!source.getLinkedS()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedS()) {
				SourceREx tsrc = (SourceREx) tabS[numSource];
				int ivalue=((Number)evt.getNewValue()).intValue();
				if(ivalue >= 0){
					if( ivalue < tsrc.getSequencesLength()) {
						if (ivalue != tsrc.getSequenceId())
							tsrc.setSequenceId(ivalue);
						else 
							tsrc.getModelCurseur().propertyChange(evt);
					}
					else {
						tsrc.getModelCurseur().propertyChange(evt);
					}
				}
			}
		}
	}
	else if(name.equals("sequenceDoubleValue")) {
		if(!source.getLinkedS()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedS())
				tabS[numSource].setSequenceDoubleValue(((Number)evt.getNewValue()).doubleValue());
		}
	} 
	else if(name.equals("sequenceReconsId")) {
		if(!source.getLinkedSeqRec()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedSeqRec()) {
				SourceREx tsrc = (SourceREx) tabS[numSource];
				int ivalue=((Number)evt.getNewValue()).intValue();
				if(ivalue >= 0){
					if( ivalue < tsrc.getSequencesRecLength()) {
						if (ivalue != tsrc.getSequenceReconsId())
							tsrc.setSequenceReconsId(ivalue);
						else 
							tsrc.getModelCurseur().propertyChange(evt);
					}
					else {
						tsrc.getModelCurseur().propertyChange(evt);
					}
				}
			}
		}
	}
	else if(name.equals("sequenceRecDoubleValue")) {
		if(!source.getLinkedSeqRec()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedSeqRec())
				tabS[numSource].setSequenceRecDoubleValue(((Number)evt.getNewValue()).doubleValue());
		}
	} 
	else if(name.equals("channelId")) {
		if(!source.getLinkedC()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedC()) {
				SourceREx tsrc = (SourceREx) tabS[numSource];
				int ivalue=((Number)evt.getNewValue()).intValue();
				if(ivalue >= 0){
					if( ivalue < tsrc.getChannelsLength()) {
						if (ivalue != tsrc.getChannelId())
							tsrc.setChannelId(ivalue);  
						else
							tsrc.getModelCurseur().propertyChange(evt);
					}
					else{
						tsrc.getModelCurseur().propertyChange(evt);
					}
				}
			}
		}
	}
	else if(name.equals("channelDoubleValue")) {
		if(!source.getLinkedC()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if((tabS[numSource] != source) && tabS[numSource].getLinkedC())
				tabS[numSource].setChannelDoubleValue(((Number)evt.getNewValue()).doubleValue());
		}
	}
	else if(name.equals("salvoId")) {
		// Salvo changes are copied without any range check, unlike the indexed ids above.
		if(!source.getLinkedR()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if(tabS[numSource].getLinkedR() && (tabS[numSource]!=source))
				tabS[numSource].setSalvoId(((Number)evt.getNewValue()).intValue());
		}
	} 
	else if(name.equals("salvoDoubleValue")) {
		if(!source.getLinkedR()) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if(tabS[numSource].getLinkedR() && (tabS[numSource]!=source))
				tabS[numSource].setSalvoDoubleValue(((Number)evt.getNewValue()).doubleValue());
		}
	} 
	else if(name.equals("amplitudeDoubleValue")) {
		// Amplitude and depth follow when the emitter is linked on any of the S, T or C axes, and
		// each target must also be linked on at least one of them.
		if((!source.getLinkedS()) && (!source.getLinkedT()) && (!source.getLinkedC())) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if(((tabS[numSource].getLinkedS()) || (tabS[numSource].getLinkedT()) || (tabS[numSource].getLinkedC())) && (tabS[numSource]!=source))
				tabS[numSource].setAmplitudeDoubleValue(((Number)evt.getNewValue()).doubleValue());
		}
	} 
	else if(name.equals("depthDoubleValue")) {
		if((!source.getLinkedS()) && (!source.getLinkedT()) && (!source.getLinkedC())) return;
		for(int numSource = 0; numSource< tabS.length; numSource++) {
			if(((tabS[numSource].getLinkedS()) || (tabS[numSource].getLinkedT()) || (tabS[numSource].getLinkedC())) && (tabS[numSource]!=source))
				tabS[numSource].setDepthDoubleValue(((Number)evt.getNewValue()).doubleValue());
		}
	}      
    }  
    
        
    @Override
	public void setName(String n) throws PropertyVetoException{
	    // For a name like "Manager_7", numOcc becomes at least 7. A suffix that is not an integer
	    // makes parseInt throw. Any other name, or null, only increments numOcc.
	    if( n!=null && (n.startsWith("Manager_")) ) {
			int numO = Integer.parseInt(n.substring("Manager_".length()));
			if(numO>numOcc) numOcc = numO;
	    }   
	    else
			numOcc++;
		super.setName(n);
    }

    /**
     * Matches by reference, not by equality, and returns -1 when the source is not held.
     */
    private int getSourceId(SourceR s) {
    	for (int i=0; i<getSourceRsLength(); i++) {
    		if (getSourceRs(i) == s)
    			return i;
    	}
    	return -1;
    }

    /**
     * Reads the number after the localised "Source " keyword. For example, "View Source 3" gives
     * 3. It returns -1 when the keyword is absent or the rest is not an integer, such as "Source
     * 3a".
     */
    public static int getSourceId (String str) {
		int indexOf = str.indexOf(sourceKeyWord);
		if (indexOf < 0) 
			return -1;
		String s = str.substring(indexOf+sourceKeyWord.length());
		try {
			int id = Integer.parseInt(s);
			return id;
		}
		catch (NumberFormatException e) {
			return -1;
		}
    }

    public void setSourceRs(SourceR s[]) throws PropertyVetoException
    {
		try{
	    // Any assignment made while a data file is being read is ignored entirely.
	    if (M2k.lectureFichierDataEncours) {
	    	return;
	    }
	    
    // When loaded through the API, the array is stored as given, with no listener changes, no init
    // and no filtering.
    if (ApplicationProperty.loadedThroughAPI) {
		super.setSourceRs(s);
		return;
    }

    	// While the main component is not visible, a non-null array is ignored unless
    	// obligeSetSource forces it.
    	if (!M2k.getVisibleMainComponent() && s!=null && !obligeSetSource) 
	    	return;

	// Listeners are detached from the old sources before being attached to the new ones. A source
	// present in both arrays therefore ends up registered once.
	SourceR [] oldS = getSourceRs();
	if (oldS != null) {
	    for(int i=0; i<oldS.length; i++) {
                oldS[i].removePropertyChangeListener(this);
	    }
	}
    if(s!=null){
    	// The new sources are initialised only when active ultrasound settings exist.
    	if(getReglagesUsActif()!=null){
    		for(int i=0; i<s.length; i++)
    			((SourceREx)s[i]).init();
    	}
    }
    if (s!=null) {	
    	for(int i=0;i<s.length;i++){
    		s[i].addPropertyChangeListener(this);
    	}
    }

    ArrayList list= null;
    if (s!=null) {
	    list=new ArrayList();
	    for(int i=0;i<s.length;i++){
	    	// A source flagged with getSourceIntegraleAllSalvoes is dropped unless it is the last
	    	// in the array. For example, with three sources where only the first is flagged, two
	    	// are kept and a new two-element array is stored.
	    	if(!(i<s.length-1 && s[i].getSourceIntegraleAllSalvoes())){
	    		list.add(s[i]);
	    	}
	    }
    }
    // The array is rebuilt only when filtering removed something. Otherwise the given array is
    // stored only if it is a different reference from the current one.
    if (list!=null && list.size() !=s.length) {
    	SourceR[] newSrcs = new SourceR[list.size()];
    	newSrcs=(SourceR[])list.toArray(newSrcs);
		super.setSourceRs(newSrcs);
    }
    else if (getSourceRs() != s) {
    	super.setSourceRs(s);
    }
    
    if(getSourceRsLength() <= getCurrentSource())
    	setCurrentSource(0);
    else if(getSourceRsLength()==0)
    	setCurrentSource(-1);
	} catch (AppliException ae){
		throw new AppliRuntimeException(ae);
	}
    }	
    
    private void loadIcons() {
    	// addIcon marks that loading has already been done. A missing resource leaves its icon
    	// null.
    	if (addIcon != null)
    		return;
		URL url;
		ClassLoader cl = (this.getClass()).getClassLoader();
    	String resourcePath = "fr/callarex/images/";

		url = cl.getResource(resourcePath+"srcAdd.gif");
		if(url != null) {addIcon = new ImageIcon(url);}		    
		url = cl.getResource(resourcePath+"srcRemove.gif");
		if(url != null) {removeIcon = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"removeViewer.gif");
		if(url != null) {resetIcon = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"viewers2.png");
		if(url != null) {viewersIcon = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"applicationTypeLinear.png");
		if(url != null) {applicationTypeLinearIcon = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"applicationTypeAngular.png");
		if(url != null) {applicationTypeAngularIcon = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"applicationTypeLinearImposed.png");
		if(url != null) {applicationTypeLinearImposedIcon = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"applicationTypeAngularImposed.png");
		if(url != null) {applicationTypeAngularImposedIcon = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"feu_bleu.gif");
		if(url != null) {centrageCfIconBleu = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"feu_rouge.gif");
		if(url != null) {centrageCfIconRouge = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"redball.gif");
		if(url != null) {zoomCfIconRouge = new ImageIcon(url);}
		url = cl.getResource(resourcePath+"greenball.gif");
		if(url != null) {zoomCfIconVert = new ImageIcon(url);}
    }
    
    public int getCurrentSourceOccNumber() {
    	SourceR s = getCurrentSourceObject();
    	if (s != null)
    		return getSourceId(s.getName());
    	return -1;
    }

	/**
	 * Returns -1 when there is no current source, even if sources exist. In that case
	 * updateSourceOccNum sets sourceOccNum to 0.
	 */
	private int getMaxSourcesOccNum() {
		int maxNum = -1;
		int srcNum = -1;
    	SourceR s = getCurrentSourceObject();
    	if (s != null) {
			for (int i=0; i<getSourceRsLength(); i++) {
				srcNum = ((SourceREx)getSourceRs(i)).getOccNum();
				maxNum = Math.max(maxNum,srcNum);
			}
    	}
    	return maxNum;
    }
    
    public void updateSourceOccNum() {
		int maxCour = getMaxSourcesOccNum();
    	sourceOccNum = maxCour + 1;
    }
    
    /**
     * Every source is reconfigured with updateEncours set, so events they fire are not propagated.
     * The flag is cleared only after verifyCurrent, and the alarm state managers are dropped last.
     */
    public void setReglagesUs()throws PropertyVetoException {
	
		int nbSource = getSourceRsLength();
		SourceR [] tabS = getSourceRs();
		updateEncours=true;
		for(int source = 0; source < nbSource; source ++) {
		    ((SourceREx)tabS[source]).setReglagesUs();
		}
		updateEncours=true;
		verifyCurrent();
		updateEncours=false;
		updateViewerBuildingApplicationType();
		alarmSoftStateManager = null;
		alarmInstrumentedStateManager = null;
    }

}
