/*
 * Extends the acquisition result with the behaviour of a live acquisition. Building the editor
 * starts the real-time coder table and registers keyboard shortcuts, and releasing it undoes both.
 * Stored user actions are kept as serialized strings and cached as deserialized objects until the
 * list changes. Each fifo sample passed to dataChanged records the robot position, coder angles,
 * an overflow flag and a progress percentage in fields that draw later pushes to the editor, the
 * 3D view and every source. When view dimensions no longer match any source, 2D views are rebound
 * to compatible table models, view origins are adapted to the sign of the column step, and two
 * report actions share one reporter.
 */
package fr.callarex.acquisitionextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.IntegerRange;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.lib.java.io.WeakSerializable;
import fr.m2m.lib.java.io.WeakSerializableText;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.meca.transformer.CodersPluggedTransformer;
import fr.m2m.meca.transformer.TransformerCone_XY;
import fr.m2m.meca.transformer.TransformerRTT3_XY;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.panels.DndDivisiblePanel;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.m2m.tools.IKeyBoard;
import fr.m2m.tools.KeyBoard;
import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.acquisition.Scenario;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontroleextend.CoderEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.dynamicviewersextend.DynamicViewersEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.optionsextend.PersonalisationEx;
import fr.callarex.reportingextend.M2kReporter;
import fr.callarex.sourcemanager.TableModelSource;
import fr.callarex.sourcemanagerextend.ModelCurseurScrolling;
import fr.callarex.sourcemanagerextend.ModelViewTools;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerextend.TableModelSourceEx;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

public class ResultatAcquisitionEx extends ResultatAcquisition implements AssynchronousDisplay, IKeyBoard
{
/**
 * Supplies the tooltip texts read by the two report action constructors.
 */
private static final DresourceBundle res = DresourceBundle.getBundle(ResultatAcquisitionEx.class);

/**
 * Position flags written by dataChanged into flagPositionCourante. Only one value is assigned per
 * sample (left, right, bottom or top, else 0), so the bits are never combined there.
 */
public static final int DEBORDEMENT_GAUCHE = 0x0001;
public static final int DEBORDEMENT_DROITE = 0x0002;
public static final int DEBORDEMENT_HAUT   = 0x0004;
public static final int DEBORDEMENT_BAS    = 0x0008;
public static final int DEBORDEMENT_RETOUR_PEIGNE    = 0x0010;

/**
 * Pending-refresh flag: set by updateGraph, cleared by updateViewFromDim once the editor tabs have
 * been walked, and checked again by getComponentEditor so a refresh requested before the editor
 * existed is applied when it is built.
 */
private boolean updateViewFromDim = false;


    /**
     * The analog-gain builder is registered at construction; if that fails the stack trace is
     * printed and the object is still built with an empty builder catalog.
     */
    public ResultatAcquisitionEx() {
        super();
        try {
        addUserActionBuilder(new GainAuto.GainAnalogiqueUserActionBuilder());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

/**
 * Three floats read from the fifo descriptor by dataChanged: index 0 is the raw scanning position
 * and index 1 the raw increment position. draw passes these uncorrected values on, while
 * dataChanged uses offset-corrected copies for the grid computation.
 */
protected float[] tabCarto= new float[3];

    /**
     * One-element arrays so ByteBufferUtil.get can fill them in place; dataChanged resets both to
     * NaN before each sample, and they stay NaN unless both coder indices are known.
     */
    private final float[] tabTeta3 = new float[1];

    private final float[] tabTeta = new float[1];


/**
 * Index, among the stored mechanical positions, of the coder holding the third angle; -1 when
 * absent. Set only by initCoderIfTeta3.
 */
private int numCoderForTeta3 = -1;

/**
 * Index of the coder for the first angle, computed the same way as numCoderForTeta3; -1 when
 * absent.
 */
private int numCoderForTeta = -1;

/**
 * Progress in percent, updated only when the current position falls inside the grid; an
 * out-of-grid sample keeps the previous value.
 */
private double pourcentageAcqui = 0;

/**
 * Either 0 (inside the grid) or one DEBORDEMENT_ value, written by dataChanged and shown by draw.
 */
private int flagPositionCourante = 0; 

/**
 * Created lazily by addRobotProgressListener, so it stays null until the first listener registers.
 */
private Vector robotProgressListeners;



    /**
     * Single reporter shared by both report actions and by report(); its target salvo and
     * confirmation flag are overwritten before every report.
     */
    private final M2kReporter reporter = new M2kReporter();
    
    
    private ReportAction reportAction = new ReportAction();

    private final ReportActionCurrentSource reportActionCurrentSource
    = new ReportActionCurrentSource();

    /**
     * Returned as-is by getActionsGenerales; it holds the same ReportAction instance that
     * getReportAction returns.
     */
    private final DAbstractAction[] actions = {reportAction,reportActionCurrentSource};



    /**
     * Cache of deserialized user actions. Every change to the string list resets it to null, and
     * getAllUserActions rebuilds it on demand.
     */
    private transient IUserAction[] listUserAction;

	/**
	 * Builders that supply initial user actions in initialiseDataPoints; kept in insertion order
	 * and duplicates are allowed.
	 */
	private final transient List<IUserActionBuilder> catalogUserActionBuilder = new ArrayList<IUserActionBuilder>();


    /**
     * Only appends; the cached action list is left alone because builders do not change the stored
     * actions until initialiseDataPoints runs.
     */
    public void addUserActionBuilder(IUserActionBuilder builder) throws PropertyVetoException {
        final List<IUserActionBuilder> builders = catalogUserActionBuilder;
        builders.add(builder);
    }

    /**
     * Returns a fresh array, so changing it does not touch the catalog.
     */
    public IUserActionBuilder[] getUserActionBuilders() {
        return catalogUserActionBuilder.toArray(new IUserActionBuilder[catalogUserActionBuilder.size()]);
    }

    /**
     * The cache is cleared before delegating, so the next getAllUserActions deserializes the new
     * strings. If super vetoes, the cache is simply rebuilt from the unchanged strings.
     */
    public void setUserActions(String[] userActions) throws PropertyVetoException {
        clearListUserAction();
        super.setUserActions(userActions);
    }

    public void addUserActions(String userAction) throws PropertyVetoException {
        clearListUserAction();
        super.addUserActions(userAction);
    }

    public void removeUserActions(int indx) throws AppliError, PropertyVetoException {
        clearListUserAction();
        super.removeUserActions(indx);
    }


    /**
     * The action must implement WeakSerializable.IWeakSerializable, otherwise the cast throws
     * ClassCastException. Its text form is appended through addUserActions, which also clears the
     * cache.
     */
    public void addUserAction(IUserAction dataPoint) throws Exception {
        WeakSerializable.IWeakSerializable weak = (WeakSerializable.IWeakSerializable) dataPoint;
        WeakSerializableText serial = new WeakSerializableText();
        addUserActions(serial.serializeToString(weak));
    }


    /**
     * Synchronized with getAllUserActions so that a reset cannot interleave with a rebuild of the
     * cache.
     */
    private synchronized void clearListUserAction() {
        listUserAction = null;
    }


    /**
     * Returns the cached array when present, and the same instance goes to every caller. Otherwise
     * it deserializes each stored string and treats a null string list as empty. Entries that
     * deserialize to null are dropped as well, so the result can be shorter than getUserActions().
     */
    public synchronized IUserAction[] getAllUserActions() {
        IUserAction[] list = listUserAction;
        if(list!=null)
            return list;

        String[] txts = getUserActions();
        if(txts==null)
            txts = new String[0];
        // An entry that fails to deserialize is left out of the array.
        List<IUserAction> ok = new ArrayList<IUserAction>(txts.length);
        for(int i=0; i<txts.length; i++) {
            WeakSerializableText serial = new WeakSerializableText();
            try {
                IUserAction ua = (IUserAction) serial.deserializeFromString(txts[i]);
                if(ua!=null)
                    ok.add(ua);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        list = ok.toArray(new IUserAction[ok.size()]);
        listUserAction = list;
        return list;
    }

    /**
     * Keeps only actions whose runtime class is exactly classFilter; instances of subclasses are
     * excluded.
     */
    public IUserAction[] getAllUserActions(Class<? extends IUserAction> classFilter) {
        ArrayList<IUserAction> relevantActions = new ArrayList<IUserAction>();
        for(IUserAction action : getAllUserActions()) {
            if(action.getClass() == classFilter)
                relevantActions.add(action);
        }
        return relevantActions.toArray(new IUserAction[relevantActions.size()]);
    }


    /**
     * Clears the stored actions, then adds each builder's initial actions in catalog order. Each
     * addUserAction serializes one action and clears the cache again.
     */
    public void initialiseDataPoints(SourceManagerEx sourceManager) throws Exception {
        setUserActions(new String[0]);
        for(IUserActionBuilder builder : getUserActionBuilders()) {
            for(IUserAction userAction : builder.getInitialUserActions(sourceManager)) {
                addUserAction(userAction);
            }
        }
    }


    /**
     * Executes only actions whose id is zero or negative; actions with a positive id are not run
     * here.
     */
    public void applyInitialUserActions(SourceManagerEx sourceManager)
    {
        for (IUserAction action : getAllUserActions()) {
            if (action.getId() <= 0)
        	action.execute(sourceManager);
        }
    }


/**
 * Sorts the actions by id, then by value, and returns the last one whose id does not exceed the
 * given id. For example, ids {0, 5, 10} with id 7 give the action with id 5, and id -1 gives null.
 * Among equal ids, the one with the greatest value wins. The TreeSet keeps only one of several
 * actions with equal id and value. The unchecked cast means a wrong T fails at the caller.
 */
public static <T extends IUserAction> T extrapolateUserAction(
	int id, List<? extends IUserAction> list)
{
    SortedSet<IUserAction> sortedActions = new TreeSet<IUserAction>(new Comparator<IUserAction>() {
        @Override
	public int compare(IUserAction o1, IUserAction o2) {
            // Boxed comparison, equivalent to comparing the two ints directly.
            int output = new Integer(o1.getId()).compareTo(new Integer(o2.getId()));
            if(output==0)
                output = new Double(o1.getValue()).compareTo(new Double(o2.getValue()));
            return output;
        }
    });
    sortedActions.addAll(list);

    T actionOut = null;
    for(IUserAction action : sortedActions) {
        if(action.getId()<=id)
            actionOut = (T) action;
    }
    return(actionOut);
}



    /**
     * Event id 1 copies the scenario line count into nbLigne, which requires the scenario to be a
     * ScenarioEx. For every event id, the current C-scan gate is then set again to its own value.
     * super.xmlEvent always runs, including after a veto has been processed.
     */
    public void xmlEvent(XmlEvent xev)
    {
	try
	{
	    switch (xev.getId())
	    {
	    case 1 :
	    {
		Acquisition ac = Acquisition.getAcquisition(this);
		ScenarioEx s = (ScenarioEx) ac.getScenario();
		int nbLigneScenario = s.getNbLigne();
		setNbLigne(nbLigneScenario);
		break;
	    }

	    default :
		break;
	    }
	    setPorteCscanCour(getPorteCscanCour());

	}
	catch (PropertyVetoException pve)
	{
	    new AppliException(pve).process();
	}
        super.xmlEvent(xev);
    }

    /**
     * Viewers are notified first. The dimension refresh runs at once only when swingPlugger is
     * set; otherwise the raised flag leaves it to the next getComponentEditor call.
     */
    public void updateGraph(String evt) throws AppliException {

        notifyEventToViewers(evt);
        updateViewFromDim=true;
        
        if( (swingPlugger != null) && updateViewFromDim)
        {
            updateViewFromDim();
        }
    }

    /**
     * Each tab that is a DndDivisiblePanel is rebound recursively. The flag is cleared only when
     * the editor is a ResultatAcquisitionEditor, but adaptOrigineWithPas runs in every case and
     * returns early by itself when there is no such editor.
     */
    public void updateViewFromDim() throws AppliException  {
	if (componentEditor instanceof ResultatAcquisitionEditor) {
	    ResultatAcquisitionEditor r = (ResultatAcquisitionEditor)componentEditor;

            Component c=null;

	    for (int i=0; i<r.getScreenPanes().getTabCount();i++)
	    {
		c = r.getScreenPanes().getComponentAt(i);
		if (c instanceof DndDivisiblePanel)
		{
		    updateViewFromDimDND(((DndDivisiblePanel)c));
		}
	    }
            updateViewFromDim=false;
        }
        adaptOrigineWithPas(getPasColonne(), getPasLigne());
     }

	/**
	 * Forwards the event string to the DndDivisiblePanel in each tab of the editor; other tab
	 * components are skipped.
	 */
	private void notifyEventToViewers(String evt)
	{
		if (componentEditor instanceof ResultatAcquisitionEditor)
		{
			ResultatAcquisitionEditor r = (ResultatAcquisitionEditor) componentEditor;
			if (r == null)
			{
				return;
			}

			Component c = null;

			for (int i = 0; i < r.getScreenPanes().getTabCount(); i++)
			{
				c = r.getScreenPanes().getComponentAt(i);
				if (c instanceof DndDivisiblePanel)
				{
					((DndDivisiblePanel)c).notifyEvent(evt);
				}

			}
		}
	}

	/**
	 * Builds or refreshes the acquisition editor. Whatever path is taken, the finally block
	 * registers this object as keyboard listener, and releaseComponentEditor removes it.
	 */
	@Override
	public Component getComponentEditor() {
		try {
			// When at least one US device exists but no salvo defines a gate, a viewer-less editor
			// is built with argument 0 and returned at once. That skips source initialisation,
			// plugin flags and the real-time start, but the finally block still adds the keyboard
			// listener.
			if (M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0) {
				boolean gateDefined = false;
				M2kIhmEx ihm = (M2kIhmEx) M2kIhm.getM2kIhm(this);
				if (ihm != null) {
					SourceManagerEx srcManager = (SourceManagerEx) ihm.getSourceManager();
					for (int i = 0; i < srcManager.getRafalesLength(); i++) {
						if (srcManager.getRafales(i).getParametresGeneraux().getDefPortes().getPortesLength() > 0) {
							gateDefined = true;
						}
					}
					if (gateDefined == false) {
						// Editor without viewers: no gate is defined on any salvo
						componentEditor= new ResultatAcquisitionEditor(0);
						return componentEditor;
					}
				}
			}


			// initialiseSrcManager throws AppliException when there is no source; the catch below
			// processes it and skips the rest, and the current componentEditor is still returned.
			if (M2k.getVisibleMainComponent()) {
				initialiseSrcManager();
			}

			// A single plugin returning false is enough to disable viewer display or disk saving;
			// with no plugin support or no plugin, both stay enabled.
			boolean affichageViewer = true;
			boolean ecritureDisque = true;
			if (ApplicationServeur.getAppliPluginsSupport() != null) {
				GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(AcquisitionControlePlugin.class);
				if (listPlugin != null) {
					for (int i = 0; i < listPlugin.length; i++) {
						if (((AcquisitionControlePlugin)listPlugin[i]).getVisuAcqui() == false)
							affichageViewer = false;
						if (((AcquisitionControlePlugin)listPlugin[i]).getSaveAcqui() == false)
							ecritureDisque = false;
					}
				}
			}

			ScenarioEx s = (ScenarioEx) M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
			// On first creation the editor comes from super and is registered with the dynamic
			// viewers. On later calls the infobus is plugged again, both flags are set explicitly
			// in either direction, and the result of super replaces the field.
			if (componentEditor == null) {
				componentEditor= super.getComponentEditor();
				DynamicViewersEx dv = (DynamicViewersEx) M2k.getIhmStatic().getDynamicViewers();
				dv.setResAcqEditor((ResultatAcquisitionEditor) componentEditor);
				if (affichageViewer == false)
					((ResultatAcquisitionEditor) componentEditor).setDisplayViewer(false);
				if (ecritureDisque == false)
					((ResultatAcquisitionEditor) componentEditor).setSaveToDisque(false);

			} else {
				((ResultatAcquisitionEditor) componentEditor).plugInfobus();

				if (affichageViewer == false)
					((ResultatAcquisitionEditor) componentEditor).setDisplayViewer(false);
				else
					((ResultatAcquisitionEditor) componentEditor).setDisplayViewer(true);
				if (ecritureDisque == false)
					((ResultatAcquisitionEditor) componentEditor).setSaveToDisque(false);
				else
					((ResultatAcquisitionEditor) componentEditor).setSaveToDisque(true);

				componentEditor=super.getComponentEditor();
			}
			// A pending dimension refresh is applied before the editor loads its state.
			if (updateViewFromDim) {
				updateViewFromDim();
			}
		((ResultatAcquisitionEditor)componentEditor).load();

			((ScenarioEx.TableModelCoderTempsReel) s.getTableModelCoderTempsReel()).startTempsReel();
			// The real-time coder table started just above is stopped in releaseComponentEditor.
			// The speed-o-meter and distance palette are then refreshed from the source manager.
			M2kIhmEx ihm = (M2kIhmEx)M2kIhm.getM2kIhm(this);
			SourceManagerEx srcManager = (SourceManagerEx)ihm.getSourceManager();
			srcManager.updatePaletteDistance();
			srcManager.updateViewSpeedOMeter();
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		} catch (AppliException e) {e.process(); }
		finally	{
			KeyBoard.getInstance().addKeyBoardListener(this);
		}
		return componentEditor;
    }


	/**
	 * Tear-down order: stop the real-time coder table, unplug the infobus, close the acquisition
	 * accessor and the salvo treatment dialog, let super release, then save the editor. An
	 * AppliException becomes an AppliRuntimeException, and the keyboard listener is removed in
	 * every case.
	 */
	@Override
	public void releaseComponentEditor(Component c) {
		try
		{
			Scenario s = M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
			((ScenarioEx.TableModelCoderTempsReel) s.getTableModelCoderTempsReel()).stopTempsReel();
			if (c instanceof ResultatAcquisitionEditor)
				((ResultatAcquisitionEditor)c).unplugInfobus();


				SourceManagerEx sm = (SourceManagerEx) M2k.getIhmStatic().getSourceManager();

				sm.closeAcqAccessor();

				sm.doCloseSalvoTreatmentDialog();


			super.releaseComponentEditor(c);
			if (c instanceof ResultatAcquisitionEditor)
			{
				((ResultatAcquisitionEditor)c).save();
			}
		}
		catch (AppliException e)
		{
			throw new AppliRuntimeException(e);
		}
		finally
		{
			KeyBoard.getInstance().removeKeyBoardListener(this);
		}
	}



    /**
     * Requires at least one source and throws otherwise. A negative selected index falls back to
     * source 0 before it is applied. The coder indices used by dataChanged are then recomputed.
     */
    public void initialiseSrcManager() throws PropertyVetoException, AppliException
    {
	SourceManagerEx sm = (SourceManagerEx) M2k.getIhmStatic().getSourceManager();
	if (sm.getSourcesLength() == 0)
	{
	    throw new AppliException("no source found in SourceManager ");
	}
	int selected = sm.getIndexSelected();
	if (selected < 0)
	{
	    selected = 0;
	}
	sm.setSourcenamesSelected(selected);
	initCoderIfTeta3();
    }




    /**
     * Builds the macro name to text map, which stays empty when there is no IHM. The salvo index
     * comes from the current source, or 0 when there is none, and also falls back to 0 when it is
     * out of range for the first control zone. For example, salvo 3 with two salvos selects salvo
     * 0. The reporting values are prefixed with "/".
     */
    public HashMap getMacrosDefs()
    {
	HashMap hash = new HashMap();
	M2kIhmEx ihm = (M2kIhmEx)M2kIhm.getM2kIhm(this);
	if (ihm != null)
	{
	    Acquisition ac = Acquisition.getAcquisition(this);
	    if ((ac != null) && (ac.getScenario()!=null))
	    {
		hash.put("SCENARIO", ac.getScenario().toString());
	    }
	    SourceManagerEx srcManager = (SourceManagerEx) ihm.getSourceManager();
	    hash.put("SOURCEMANAGER", srcManager.toString());
	    hash.put("PARAMETRE", ihm.getM2kData().getParametre().toString());
	    hash.put("RESULTAT_ACQUI", toString());
	    int srcSalvoId = 0;
	    if (srcManager.getCurrentSource() != null)
	    {
		srcSalvoId = srcManager.getCurrentSource().getNumRafale();
	    }
	    ReglagesUs regUS = ihm.getReglagesUsActif();
	    if (regUS != null)
	    {
		Controle controle = regUS.getControle();
		hash.put("CONTROL_REPORTING", "/"+controle.getControlReporting().toString());
		if (srcSalvoId >= controle.getControleZones(0).getRafalesLength())
		{
		    srcSalvoId = 0;
		}
		Rafale selectedSalvo = controle.getControleZones(0).getRafales(srcSalvoId);
		hash.put("SELECTED_SALVO", "/"+selectedSalvo.toString());
		hash.put("SELECTED_SALVO_REPORTING", "/"+selectedSalvo.getReporting().toString());
	    }
	}
	return hash;
    }

    /**
     * Always runs the update on the event dispatch thread, and the caller blocks until it ends.
     * Interruption and exceptions raised by the task are wrapped and processed instead of
     * propagated.
     */
    public void fireDataChanged()
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            doFireDataChanged();
        }
        else
        {
            try
            {
                SwingUtilities.invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        doFireDataChanged();
                    }
                });
            }
            catch (InvocationTargetException ite)
            {
                new AppliException(ite).process();
            }
            catch (InterruptedException ie)
            {
                new AppliException(ie).process();
            }
        }
    }

    private void doFireDataChanged()
    {
        try
        {
            majAmplitudesEtDistances();
        }
        catch (PropertyVetoException pve)
        {
            new AppliException(pve).process();
        }
    }

    protected void updateTableModels(boolean updateBscan, boolean updateCscan)
    {
        try
        {
            majAmplitudesEtDistances();
        }
        catch (PropertyVetoException pve)
        {
            new AppliException(pve).process();
        }
    }



    /**
     * Amplitude and distance modes are kept mutually exclusive. The inequality guard stops the
     * mutual recursion. For example, setIsAmplitude(true) sets amplitude, then
     * setIsDistance(false) clears distance and calls setIsAmplitude(true), which finds nothing to
     * change and returns.
     */
    public void setIsAmplitude(boolean isAmplitude) throws PropertyVetoException {
        if(getIsAmplitude()!=isAmplitude) {
            super.setIsAmplitude(isAmplitude);
            setIsDistance(!isAmplitude);
        }
    }

    public void setIsDistance(boolean isDistance) throws PropertyVetoException {
        if(getIsDistance()!=isDistance) {
            super.setIsDistance(isDistance);
            setIsAmplitude(!isDistance);
        }
    }

    /**
     * A display-mode change always triggers a table refresh for both B-scan and C-scan.
     */
    @Override
    public void setModeAffichageCscan(int i) throws PropertyVetoException {
        super.setModeAffichageCscan(i);
        updateTableModels(true, true);
    }

    /**
     * Only salvo 0 is ever offered as a range.
     */
    @Override
    public DataRange getRafaleCourDataRange() throws AppliError {
        return new IntegerRange("[0 0]");
    }

    /**
     * The range runs from 0 to the number of sequences of the current salvo in the first control
     * zone, minus one. For example, 4 sequences give "[0 3]".
     */
    @Override
    public DataRange getSequenceCourDataRange() throws AppliError {
        M2kIhmEx ihm = (M2kIhmEx)M2kIhm.getM2kIhm(this);
        ReglagesUs reg = ihm.getReglagesUsActif();
        int max = reg.getControle().getControleZones(0).getRafales(getRafaleCour()).getSequencesLength() - 1;
        String range = "[0 " + max + "]";
        return new IntegerRange(range);
    }

    public boolean getTirCourEnabled() {
        return true;
    }

    /**
     * The range covers the shots of the current sequence of the current salvo in the first control
     * zone. For example, 8 shots give "[0 7]".
     */
    @Override
    public DataRange getTirCourDataRange() throws AppliError {
        M2kIhmEx ihm = (M2kIhmEx)M2kIhm.getM2kIhm(this);
        ReglagesUs reg = ihm.getReglagesUsActif();
        int max = reg.getControle().getControleZones(0).getRafales(getRafaleCour()).getSequences(getSequenceCour())
            .getTirsLength() - 1;
        String range = "[0 " + max + "]";
        return new IntegerRange(range);
    }

    /**
     * Tables are refreshed only when the value read back differs from the old one. Under B-scan
     * mode 1 the B-scan part is flagged off.
     */
    @Override
    public void setTirCour(int i) throws PropertyVetoException {
        int oldTir = getTirCour();
        super.setTirCour(i);
        if (oldTir != getTirCour()) {
            boolean b1 = true;
            if (getModeAffichageBscan() == 1)
                b1 = false;
            updateTableModels(b1, true);
        }
    }

    /**
     * Tables are refreshed only on a real change; under C-scan mode 0 the C-scan part is flagged
     * off.
     */
    @Override
    public void setSequenceCour(int i) throws PropertyVetoException {
        int oldTir = getSequenceCour();
        super.setSequenceCour(i);
        if (oldTir != getSequenceCour()) {
            boolean b2 = true;
            if (getModeAffichageCscan() == 0)
                b2 = false;
            updateTableModels(true, b2);
        }
    }

    /**
     * The row is clamped to the last row when a row count is known. For example, 10 rows and i =
     * 15 give 9. A zero row count leaves i unchanged, and negative values are passed through to
     * super.
     */
    @Override
    public void setRowCour(int i) throws PropertyVetoException {
        int nbLignes = getNbLigne();
        if (nbLignes > 0 && i >= nbLignes)
            i = nbLignes - 1;
        super.setRowCour(i);
    }

    /**
     * Same upper clamp as setRowCour, applied to the column count.
     */
    @Override
    public void setColCour(int i) throws PropertyVetoException {
        int nbColonnes = getNbColonne();
        if (nbColonnes > 0 && i >= nbColonnes)
            i = nbColonnes - 1;
        super.setColCour(i);
    }

    @Deprecated
    private void majAmplitudesEtDistances() throws PropertyVetoException {
    }


    /**
     * Array order follows the map's value iteration order.
     */
    @Override
    protected UnitsConverter[] getAmplitudeUnitsConverters() {
        HashMap map = M2k.getIhmStatic().getAmplitudeUnitsConverters();
        UnitsConverter[] converters = new UnitsConverter[map.size()];
        map.values().toArray(converters);
        return converters;
    }

    /**
     * Converters come from the general parameters of the current salvo in the first control zone
     * of the active US settings.
     */
    @Override
    protected UnitsConverter[] getParcoursSonoreUnitsConverters() {
        M2kIhmEx ihm = (M2kIhmEx)M2kIhm.getM2kIhm(this);
        ReglagesUs reg = ihm.getReglagesUsActif();
        ParametresGenerauxEx p = (ParametresGenerauxEx)reg.getControle().getControleZones(0)
            .getRafales(getRafaleCour()).getParametresGeneraux();
        HashMap map = p.getParcoursSonoreUnitConvert();
        UnitsConverter[] converters = new UnitsConverter[map.size()];
        map.values().toArray(converters);
        return converters;
    }

    /**
     * Walks the split-panel tree depth first, children before the centre. A centre that is not a
     * DPanelView2D_M2K is searched one level down, keeping the last such child, and the method
     * returns when none is found. Each DPanelView2D inside is then checked against the source
     * dimension ids, and may be replaced by an editor for a compatible table model.
     */
    void updateViewFromDimDND(DndDivisiblePanel dnd) throws AppliException {


         if (dnd.getPanelLeftOrTop() != null)
         {
             updateViewFromDimDND(dnd.getPanelLeftOrTop());
         }
         if (dnd.getPanelRightOrBottom() != null)
         {
             updateViewFromDimDND(dnd.getPanelRightOrBottom());
         }
         DPanelView2D panelView2D = null;
         Component componentCenter = dnd.getComponentCenter();
         if (componentCenter != null)
         {
             if (!(componentCenter instanceof DPanelView2D_M2K))
             {
                 if (componentCenter instanceof Container)
                 {
                	 Component[] tabComponent = ((Container)componentCenter).getComponents();
                	 componentCenter = null;
	                 if (tabComponent != null)
		             {
			             for (int i = 0; i < tabComponent.length; i++)
			             {
			            	 if (tabComponent[i] instanceof DPanelView2D_M2K)
		                     {
			                     componentCenter = tabComponent[i];  
		                     }
			             }
		             }
                	 if (componentCenter == null)
                	 {
                		 return;
                	 }
                 }
             }
            // Used as a set of every dimension id offered by any table model of any source; the
            // values are not read.
            HashMap idSource = getIdsDimensionFromSource();

            int nb = ((DPanelView2D_M2K)componentCenter).getComponentCount();
            for (int i=0; i<nb;i++)
            {
                Component c = ((DPanelView2D_M2K)componentCenter).getComponent(i);
                if ((c != null) && (c instanceof DPanelView2D))
                {
                    panelView2D = (DPanelView2D)c;
                    DataDimension[] dimVue = panelView2D.getDimensions();
                    // Counts view dimension ids that no source offers. Zero means the view still
                    // fits. Only counts of 1 or 2 lead to a rebind, and higher counts are left as
                    // they are.
                    int nbNonCompatible = getNbDimensionGraphiqueNonCompatibleWithDataDimension(
                                dimVue, idSource);
                    if (nbNonCompatible > 0)
                    {
                        SourceManagerEx sm = (SourceManagerEx) M2k.getIhmStatic()
                                .getSourceManager();
                        // The source is chosen from the view's title; an unknown or out-of-range
                        // id falls back to source 0.
                        int sourceId = SourceManagerEx.getSourceId(((DPanelView2D_M2K)componentCenter).getTitleDataItemName());
                        if ((sourceId < 0) || (sourceId >= sm.getSourcesLength()))
                            sourceId = 0;
                        SourceEx sourceUSCour = null;

                        sourceUSCour = (SourceEx) sm.getSources(sourceId);

                        // With one missing dimension, three searches run in order. First, an
                        // alternative electronic type is looked up, using scroll id 2 when the
                        // first dimension is a scrolling one and -2 otherwise. Second, when the
                        // view has a type, the first model of that type with a table model
                        // overrides the first result. Third, only when nothing was found, models
                        // are matched by dimensions.
                        if (nbNonCompatible == 1)
                        {
                            TableModelSource tab = null;
                            int etype = TableModelSourceEx.getElectronicalType(dimVue);
                            if (etype != -1)
                            {
                                etype = TableModelSourceEx.getElectronicalAternativeType(etype);
                                if (etype!=-1)
                                {
                                    if (sourceUSCour != null)
                                    {
                                       int scrollId = -2;
                                       if (dimVue[0].getId().indexOf("scrolling") >= 0)
                                           scrollId = 2;
                                       tab = sourceUSCour.getTableModelSourceByType(etype,-1, -1,  scrollId);

                                    }
                                }
                           }

                           int type = ((DPanelView2D_M2K)componentCenter).getTypeTableModelAcqui();
                           if (type >= 0)
                           {
                               int nbTM = 0;
                               if (sourceUSCour != null)
                                   nbTM = sourceUSCour.getTableModelSourcesLength();
                               for (int j=0;j<nbTM;j++)
                               {
                                   TableModelSource tms = null;
                                   if (sourceUSCour != null)
                                       tms = sourceUSCour.getTableModelSources(j);
                                   if (tms.getType() == type)
                                   {
                                        DimensionedTableModel tableModel = tms.getTableModel();
                                        if (tableModel != null)
                                        {
                                            tab = tms;
                                            break;
                                        }
                                   }

                               }
                           }


                            // Dimension matching: when either of the first two view dimensions is
                            // a scrolling one, a model's sub-models are tried before the model
                            // itself, and the first match ends both loops.
                            if (tab == null)
                            {
                            boolean found = false;
                            int nbTM = 0;
                            if (sourceUSCour != null)
                               nbTM = sourceUSCour.getTableModelSourcesLength();
                            for (int j=0;j<nbTM;j++)
                            {
                                TableModelSource tms = null;
                                if (sourceUSCour != null)
                                   tms = sourceUSCour.getTableModelSources(j);
                                found = false;
                                if ((dimVue[0].getId().indexOf("scrolling") >=0)
                                        || (dimVue[1].getId().indexOf("scrolling") >=0))
                                {
                                for (int k = 0 ; k < tms.getTableModelSourcesLength(); k++)
                                {
                                DimensionedTableModel tableModel = tms.getTableModelSources(k).getTableModel();
                                if (tableModel != null)
                                {
                                    found = getFoundDimDiff1(tms.getTableModelSources(k),tableModel,dimVue);
                                }
                                if (found)
                                {
                                    tab = tms.getTableModelSources(k);
                                    break;
                                }
                                }
                                if (found)
                                break;
                                }
                                DimensionedTableModel tableModel = tms.getTableModel();
                                if (tableModel != null)
                                {
                                    found = getFoundDimDiff1(tms,tableModel,dimVue);
                                }
                                if (found)
                                {
                                    tab = tms;
                                    break;
                            }
                            }
                            }

                            // The centre is swapped between unplugMainContainer and
                            // plugMainContainer, and the pair runs even when createEditorFull
                            // returns null.
                            if (tab != null)
                            {
                                dnd.unplugMainContainer();
                                Component com = ((TableModelSourceEx) tab)
                                        .createEditorFull(false, false);
                                if (com != null)
                                {
                                    dnd.addComponentCenter(com);
                                }
                                dnd.plugMainContainer();
                            }
                        }
                        // With two missing dimensions, only a primary/secondary pair is handled.
                        // Angle and distance are swapped in the first two ids while the third is
                        // kept, and the first model whose first three ids match exactly is used,
                        // with the same scrolling sub-model order as above.
                        if (nbNonCompatible == 2)
                        {
                            TableModelSource tab = null;

                            if ((dimVue[0].getId().indexOf("primary") >= 0) && (dimVue[1].getId().indexOf("secondary") >= 0))
                            {
                                String dim0 = inverseAngleDistance(dimVue[0].getId());
                                String dim1 = inverseAngleDistance(dimVue[1].getId());
                                String dim2 = dimVue[2].getId();
                                int nbTM = 0;
                                if (sourceUSCour != null)
                                    nbTM = sourceUSCour.getTableModelSourcesLength();
                                for (int j=0;j<nbTM;j++)
                                {
                                    TableModelSource tms = null;
                                    if (sourceUSCour != null)
                                        tms = sourceUSCour.getTableModelSources(j);
                                    boolean found = false;
                                    if ((dimVue[0].getId().indexOf("scrolling") >=0)
                                            || (dimVue[1].getId().indexOf("scrolling") >=0))
                                    {
                                        for (int k = 0 ; k < tms.getTableModelSourcesLength(); k++)
                                        {
                                            DimensionedTableModel tableModel = tms.getTableModelSources(k).getTableModel();
                                            if (tableModel != null)
                                            {
                                                found = isDimEquals(dim0,dim1,dim2,tableModel);
                                            }
                                            if (found)
                                            {
                                                tab = tms.getTableModelSources(k);
                                                break;
                                            }
                                        }
                                        if (found)
                                            break;
                                    }
                                    DimensionedTableModel tableModel = tms.getTableModel();
                                    if (tableModel != null)
                                    {
                                        found = isDimEquals(dim0,dim1,dim2,tableModel);
                                    }
                                    if (found)
                                    {
                                        tab = tms;
                                        break;
                                    }
                                }
                            }
                            if (tab != null)
                            {
                                dnd.unplugMainContainer();
                                Component com = ((TableModelSourceEx) tab)
                                        .createEditorFull(false, false);
                                if (com != null)
                                {
                                    dnd.addComponentCenter(com);
                                }
                                dnd.plugMainContainer();
                            }
                        }
                    }
                }
            }
        }
    }
    


    /**
     * Swaps the word "distance" for "angle" or the reverse. For example, "D_angle_primary" becomes
     * "D_distance_primary". Both searches use the original id and only count a word found after
     * position 0. The result is null when neither word appears there, and when both appear the
     * angle replacement wins.
     */
    private String inverseAngleDistance(String dimId)
    {
        String res = null;
        int indexD = dimId.indexOf("distance"); 
        if (indexD > 0)
        {
            res = dimId.substring(0,indexD)+"angle"+dimId.substring(indexD+8) ;
        } 
        indexD = dimId.indexOf("angle"); 
        if (indexD > 0)
        {
            res = dimId.substring(0,indexD)+"distance"+dimId.substring(indexD+5) ;
        }
        return res;
    }

    /**
     * Compares the first three dimension ids of the model in order, so the model must have at
     * least three dimensions.
     */
    private boolean isDimEquals(String dimId0, String dimId1, String dimId2, DimensionedTableModel tableModel)
    {
      DataDimension[] dims = tableModel.getDimensions();
      if (!dimId0.equals(dims[0].getId()))
          return false;
      if (!dimId1.equals(dims[1].getId()))
          return false;
      if (!dimId2.equals(dims[2].getId()))
          return false;
      
      return true;
    }


    /**
     * A model matches when it has as many dimensions as the view and at most one of its ids is
     * absent from the view. With exactly one difference, types 3, 4, 7, 8 and 49 always match.
     * Other types are rejected when their second dimension is the sequence, shot or channel
     * number. For example, a view [a,b,c] against a model [a,b,x] of type 5 matches.
     */
    private boolean getFoundDimDiff1(TableModelSource tms, DimensionedTableModel tableModel, DataDimension[] dimVue)
    {
        boolean found = false;
        DataDimension[] dim = tableModel.getDimensions();
        if (dim.length == dimVue.length)
        {
            int nbDiff = 0;
            for (int k = 0; k < dim.length;k++)
            {
                int s = 0;
                for (s = 0; s < dimVue.length;s++)
                {
                    if (dimVue[s].getId().equals(dim[k].getId()))
                        break;

                }
                if (s == dimVue.length)
                    nbDiff++;
            }
            if (nbDiff > 1)
                found = false;
            else
            {
                if (nbDiff == 1)
                {
                    int type = 0;

                    type = tms.getType();
                    if ( (type == 3)
                      || (type == 4)
                      || (type == 7)
                      || (type == 8)
                      || (type == 49))
                    {
                        found = true;
                    }
                    else if (dim[1].getId().equals("D_numSequence"))
                    {
                        found = false;
                    }
                    else if (dim[1].getId().equals("D_numTir"))
                    {
                        found = false;
                    }
                    else if (dim[1].getId().equals("D_numVoie"))
                    {
                        found = false;
                    }
                    else
                    {
                        found = true;
                    }
                }
                else
                {
                    found = true;
                }
            }
        }
        return found;

    }

    /**
     * Every table model of every source adds its dimensions to the same map through putDimensions.
     */
    private HashMap getIdsDimensionFromSource()
    {
        HashMap map = new HashMap();
    	SourceManagerEx sm = (SourceManagerEx) M2k.getIhmStatic()
                .getSourceManager();
        TableModelSourceEx tms = null;
        int nbUS = sm.getSourcesLength();
        for (int i = 0; i < nbUS; i++)
        {
            SourceEx sourceUS = (SourceEx) sm.getSources(i);
            for  (int j = 0; j < sourceUS.getTableModelSourcesLength(); j++)
            {
                tms = (TableModelSourceEx)sourceUS.getTableModelSources(j);
				tms.putDimensions(map);
            }
        }
        return map;
    }

	/**
	 * A null dimension array counts as fully compatible and gives 0.
	 */
	private int getNbDimensionGraphiqueNonCompatibleWithDataDimension(
            DataDimension[] dGraph , HashMap idSource )
    {
		int nb = 0;
		if (dGraph == null)
		 return nb;
		for (int j = 0; j < dGraph.length;j++)
        {
			String id = dGraph[j].getId();
			if (idSource.get(id) == null)
			    nb++;
		}
        return nb;
    }



    /**
     * Returns the current editor without building one, so it may be null.
     */
    public Component getCurrentComponentEditor()
    {
        return componentEditor;
    }

	/**
	 * Reads three floats at the rolling fifo offset of the first descriptor offset plus 20, then
	 * corrects them with the mapping offsets. Column = (scanning - column offset) / column step;
	 * for example, offset 0, step 2 and position 10 give column 5. The line is computed only when
	 * there is more than one line.
	 */
	@Override
	public void dataChanged(FifoOutDesc outDesc)
	{

		try
		{
			long nbColMax = getNbColonne();
			long nbLigneMax = getNbLigne();
			
			double o_l = getOffsetLigne();
			double o_c = getOffsetColonne();
			double pas_l = getPasLigne();
			double pas_c = getPasColonne();
		

			// Robot position stored in the fifo descriptor
	    	ByteBufferUtil.get(tabCarto,0,3,outDesc.fifoDesc.buff, outDesc.getOffsetFifoRolling((int )outDesc.offsetDesc[0] + 20));
	    	SourceManagerEx sm = ((SourceManagerEx) M2k.getIhmStatic().getSourceManager());
	    	double posScanning = sm.correctValueWithOffsetCartoBalayage(0, tabCarto[0]);
	        double posIncrment = (float)sm.correctValueWithOffsetCartoIncrement(0, tabCarto[1]);
			tabTeta[0] = Float.NaN;
			tabTeta3[0] = Float.NaN;
			if (numCoderForTeta3 >= 0 && numCoderForTeta >= 0)
			{
				// Coder values are stored as consecutive 4-byte floats
				int numDataCodeur = outDesc.getIndiceFirstData(0, 3);
	    		// Both angles come from the block of the first data descriptor, at 4 bytes per
	    		// coder index.
	    		DataDesc ddCodeur = outDesc.fifoDataDesc[0].datasDesc[numDataCodeur];
				ByteBufferUtil.get(tabTeta, 0, 1, outDesc.fifoData.buff, ddCodeur.offset + numCoderForTeta*4);
				ByteBufferUtil.get(tabTeta3, 0, 1, outDesc.fifoData.buff, ddCodeur.offset + numCoderForTeta3*4);
			}
			
			double colonne = (posScanning - o_c) / pas_c;
			double ligne = 0;
	                // Forcing at least one line keeps the progress denominator non-zero when no
	                // line count is set.
	                if (nbLigneMax < 1.)
	                	nbLigneMax = 1;
	            
			if (nbLigneMax > 1)
			{
				ligne = (posIncrment - o_l) / pas_l;
			}

			// The checks run in the order left, right, bottom, top, so only the first failing one
			// is recorded. A column equal to the column count still counts as inside.
			if (colonne < 0)
			{
				flagPositionCourante = DEBORDEMENT_GAUCHE;
			}
			else if (colonne > nbColMax)
			{
				flagPositionCourante = DEBORDEMENT_DROITE;
			}
			else if (ligne < 0)
			{
   				flagPositionCourante = DEBORDEMENT_BAS;
			}
			else  if (ligne > nbLigneMax)
			{
				flagPositionCourante = DEBORDEMENT_HAUT;
			}
			else
			{
				pourcentageAcqui = (float) ((int) colonne + (int) (ligne * nbColMax)) / (nbLigneMax * nbColMax);
				pourcentageAcqui = pourcentageAcqui * 100.0;
				notifyRobotProgressDone();
				flagPositionCourante = 0;
			}

		}
		catch (AppliException e)
		{
			throw new AppliRuntimeException(e);
		}
	}

	
	/**
	 * Shows the values captured by the latest dataChanged: the flag, the percentage and the raw
	 * positions go to the editor, the angles go to the 3D position, and the scroll offset passed
	 * to the views is always 0.
	 */
	@Override
	public void draw() {

		if (componentEditor instanceof ResultatAcquisitionEditor) {
                ResultatAcquisitionEditor r = (ResultatAcquisitionEditor)componentEditor;
                r.updateInformationPositionRobot( flagPositionCourante, pourcentageAcqui, tabCarto[0], tabCarto[1]);
                
		}
		
		SourceManagerEx sm = (SourceManagerEx) M2k.getIhmStatic().getSourceManager();
		sm.updatePosition3D( tabCarto[0], tabCarto[1], tabTeta[0], tabTeta3[0]);
		
		double offsetScroll = 0;
		displayOffsetScrollAndPosition(offsetScroll, tabCarto[0]);
		
		updateAxeViewAndCAOFromPosition( tabCarto[0], tabCarto[1]);
	}

	/**
	 * Null sources are skipped; the true argument is passed to every source.
	 */
	private void updateAxeViewAndCAOFromPosition( double posScanning, double posIncrement) {
		SourceManagerEx sm = (SourceManagerEx)M2k.getIhmStatic().getSourceManager();
		for(int s=0; s<sm.getSourcesLength(); s++) {
			SourceEx source = (SourceEx)sm.getSources(s);
			if(source!=null)
				source.updateAxeViewAndCAOFromPosition(posScanning, posIncrement,true);
		}
	}
	
	/**
	 * Coder indices are found only for RTT3 or cone transformers with exactly three
	 * stored-position flags. The index counts stored positions only. For example, flags {true,
	 * false, true} give 0 for the first angle and 1 for the third. With {false, true, true}, only
	 * the third is set, and dataChanged then reads neither.
	 */
	private void initCoderIfTeta3(){
		M2kData m2k = M2k.getIhmStatic().getM2kData();
		ParametresMecaniqueEx pmx=(ParametresMecaniqueEx)m2k.getConfigurationDeControle().getParametresMecanique();
		numCoderForTeta3 = -1;
		numCoderForTeta = -1;
				
		CodersPluggedTransformer cpt = pmx.getRobotTransformer();
		if(cpt==null)
			return;
		Object o = cpt.getDelegate();
		int numCoderCour = 0;
		if(o instanceof TransformerRTT3_XY || o instanceof TransformerCone_XY) {
			boolean[] mecaStocked = pmx.getMecaPositionsStockeds();
			if (mecaStocked != null && mecaStocked.length == 3){	
				for (int i = 0; i < mecaStocked.length; i++){
					if (mecaStocked[i]){
						if (i == 2)
							numCoderForTeta3 = numCoderCour;
						if (i == 0)
							numCoderForTeta = numCoderCour;
						numCoderCour++;
					}
				}
			}
		}
		
	}
	
	/**
	 * Does nothing until an acquisition editor exists, then walks each of its split panels.
	 */
	public void displayOffsetScrollAndPosition(double offsetScroll, double position)
	{
		if((componentEditor == null) || !(componentEditor instanceof ResultatAcquisitionEditor)) {
		    return;
		}
		ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor) componentEditor;
		Component[] allComp = editor.getDndDivisiblePanel();
		for (int i = 0 ; i < allComp.length; i++)
		{
			if (allComp[i] instanceof DndDivisiblePanel)
			{
				displayOffsetScrollAndPosition((DndDivisiblePanel)allComp[i], offsetScroll,position);
			}
		}
	}

	/**
	 * Children are handled before the centre, which is updated only when it is a DPanelView2D_M2K.
	 */
	private void displayOffsetScrollAndPosition(DndDivisiblePanel d, double offset, double position)
	{
		if (d.getPanelLeftOrTop() != null)
		{
			displayOffsetScrollAndPosition(d.getPanelLeftOrTop(), offset,position);
		}
		if (d.getPanelRightOrBottom() != null)
		{
			displayOffsetScrollAndPosition(d.getPanelRightOrBottom(), offset,position);
		}
		if ((d.getComponentCenter() != null) && (d.getComponentCenter() instanceof DPanelView2D_M2K))
		{
			DPanelView2D_M2K panel = (DPanelView2D_M2K) d.getComponentCenter();
			panel.displayOffsetScrollingAndPositionDuringAcquisition(offset,position);
		}
	}


	/**
	 * Builds the editor with viewers; the viewer-less editor with argument 0 is built only in
	 * getComponentEditor.
	 */
	protected Component createComponentEditor() {
		return new ResultatAcquisitionEditor();
	}



    /**
     * Reports on all salvos (target -1) after confirmation. It is enabled only when the source
     * manager has more than one mono source.
     */
    private class ReportAction extends DAbstractAction {
        protected ReportAction() {
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath + "salvoAnalyse.png");
            this.putValue(Action.SMALL_ICON, new ImageIcon(url));
            putValue(Action.SHORT_DESCRIPTION, res.getString("salvoAnalyseToolTip"));
        }
        protected void doActionPerformed(ActionEvent e) {
            try {
                reporter.setTargetSalvoId(-1);
                reporter.setConfirmationRequired(true);
                doReport();
            }
            catch(AppliException ae) {
                throw new AppliRuntimeException(ae);
            }
        }
        /**
         * The reporter is bound to the current M2kData before every report.
         */
        protected void doReport() throws AppliException {
            M2kData m2kData = M2kData.getM2kData(ResultatAcquisitionEx.this);
            reporter.setM2kData((M2kDataEx)m2kData);
            reporter.report();
        }
        public boolean isEnabled() {
            SourceManagerEx sm = (SourceManagerEx)M2k.getIhmStatic().getSourceManager();
            return (sm.getNbSourceMonos() > 1);
        }
    }

    /**
     * Replaces the icon and tooltip set by the parent constructor and is always enabled. It
     * targets the salvo of the selected source and refuses a source that integrates all salvoes.
     */
    private class ReportActionCurrentSource extends ReportAction {
        protected ReportActionCurrentSource() {
            super();
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath + "currentSalvoAnalyse.png");
            this.putValue(Action.SMALL_ICON, new ImageIcon(url));
            putValue(Action.SHORT_DESCRIPTION, res.getString("currentSalvoAnalyseToolTip"));
             
        }
        protected void doActionPerformed(ActionEvent e) {
            try {
                SourceManagerEx sm = (SourceManagerEx)M2k.getIhmStatic().getSourceManager();
                SourceEx src =(SourceEx)sm.getSources( sm.getSourcenamesSelected());
                if (src.getSourceIntegraleAllSalvoes()) {
                    throw new IllegalStateException("This action cannot be applied on an integral salvo !");
                }
                int salvoId = src.getNumRafale();
                reporter.setTargetSalvoId(salvoId);
                reporter.setConfirmationRequired(true);
                doReport();
            }
            catch(AppliException ae) {
                throw new AppliRuntimeException(ae);
            }
        }
        public boolean isEnabled() {
            return true;
        }
    }

	/**
	 * Returns the internal array itself, not a copy.
	 */
	public DAbstractAction[] getActionsGenerales() {
		return actions;
	}
        
        
    /**
     * Sets the confirmation flag and target salvo, then goes through ReportAction.doReport so the
     * data are rebound before reporting.
     */
    public void report(boolean confirmationRequired, int targetSalvoId) throws AppliException
    { 
        reporter.setConfirmationRequired(confirmationRequired);
        reporter.setTargetSalvoId(targetSalvoId);
        reportAction.doReport();
    }
    
    /**
     * Calls the reporter directly, without setting its data, target or confirmation flag.
     */
    public void doReport()
    {
        if (reporter != null)
        {
            reporter.doReport();
        }
    }

    public M2kReporter getReporter() {
        return reporter;
    }

	/**
	 * Maps shortcut keys to acquisition commands and returns true when a shortcut consumed the
	 * event. In reading mode, or without a scenario, it returns false. The stored shortcut
	 * settings are compared on their low byte only. Checks run in a fixed order and the first
	 * match wins.
	 */
	public boolean keyBoardEvent(KeyEvent event) {
		boolean noFurtherAction = false;

		if(M2k.isRelecture)
			return false;
		try {
			int keyCode = event.getKeyCode();
			int mask = event.getModifiersEx();
			// Only Alt+letter and function keys are handled
			if( (((mask & KeyEvent.ALT_DOWN_MASK) == KeyEvent.ALT_DOWN_MASK) && ((keyCode >= KeyEvent.VK_A) && (keyCode <= KeyEvent.VK_Z))) || ((keyCode >= KeyEvent.VK_F1) && (keyCode <= KeyEvent.VK_F12))){
				
				if(keyCode == -1)
					return false;
					
				M2k m2k = (M2k)ApplicationServeur.getApplication();
				PersonalisationEx personalisation = (PersonalisationEx) M2k.getOptions().getPersonalisation();
				ScenarioEx scenario = (ScenarioEx)Acquisition.getAcquisition(this).getScenario();
				if (scenario == null)
					return noFurtherAction;
				noFurtherAction = true; 
				if (keyCode == (personalisation.getShortCutButtonSetting() & 0x00ff)){
					m2k.setMenuActifUSParameters();
					return noFurtherAction;
				}
				if (keyCode == (personalisation.getShortCutButtonStart() & 0x00ff)){
					scenario.doStartPauseRepriseAction();
					return noFurtherAction;
				}
				
				if (keyCode == (personalisation.getShortCutButtonStop() & 0x00ff)){
					scenario.doStopAction();
					return noFurtherAction;
				}
				
				// Every coder is reset, and a failure on one coder does not stop the others. A
				// null coder array leaves the event unconsumed.
				if (keyCode == (personalisation.getButtonRazEncoderShortCut() & 0x00ff))
				{
					Coder[] coder = null;
					CoderEx currentCoder = null;
					M2kIhmEx ihm = M2k.getIhmStatic();
					coder = ihm.getM2kData().getConfigurationDeControle().getParametresMecanique().getCoders();
					if (coder != null)
					{	
						for (int i = 0; i < coder.length; i++){
							try{
								currentCoder = (CoderEx) coder[i];
								currentCoder.raz();
							}
							catch (AppliException e){}
						}
						return noFurtherAction;
					}
					else
						return false;
				}
				
				// Moves the start cursor forward by half the current zone width and leaves the end
				// cursor alone. For example, start 10 and end 30 move the start to 20.
				if (keyCode == (personalisation.getButtonChangeScrollZoneRightCut() & 0x00ff))
				{
					M2kIhmEx ihm = (M2kIhmEx)M2kIhm.getM2kIhm(this);
					if (ihm != null)
					{	
						SourceManagerEx srcManager = (SourceManagerEx) ihm.getSourceManager();
						SourceEx source = (SourceEx) srcManager.getCurrentSource();
						if (((ModelCurseurScrolling)source.getModelNDCurseurScrollingDebut()) != null){
							double posMax = ((ModelCurseurScrolling)source.getModelNDCurseurScrollingDebut()).getMax();
							double posDeb = ((ModelCurseurScrolling)source.getModelNDCurseurScrollingDebut()).getPos();
							double posFin = ((ModelCurseurScrolling)source.getModelNDCurseurScrollingFin()).getPos();
							double pasScroll = (posFin - posDeb) / 2;
							try{
								((ModelCurseurScrolling)source.getModelNDCurseurScrollingDebut()).setValue(0,(posDeb + pasScroll));
								return noFurtherAction;
							}
							catch (PropertyVetoException e){}
						}
					}
					return noFurtherAction;
				}
				
				// Moves the start cursor back by half the width. For example, start 10 and end 30
				// move it to 0.
				if (keyCode == (personalisation.getButtonChangeScrollZoneLeftCut() & 0x00ff))
				{
					M2kIhmEx ihm = (M2kIhmEx)M2kIhm.getM2kIhm(this);
					if (ihm != null)
					{	
						SourceManagerEx srcManager = (SourceManagerEx) ihm.getSourceManager();
						SourceEx source = (SourceEx) srcManager.getCurrentSource();
						if (source.getModelNDCurseurScrollingDebut() != null){
							double posMin = ((ModelCurseurScrolling)source.getModelNDCurseurScrollingDebut()).getMin();
							double posDeb = ((ModelCurseurScrolling)source.getModelNDCurseurScrollingDebut()).getPos();
							double posFin = ((ModelCurseurScrolling)source.getModelNDCurseurScrollingFin()).getPos();
							double pasScroll = (posFin - posDeb) / 2;
							try{
								((ModelCurseurScrolling)source.getModelNDCurseurScrollingDebut()).setValue(0, (posDeb - pasScroll));
								return noFurtherAction;
							}
							catch (PropertyVetoException e){}
							
						}
					}
					return noFurtherAction;
					
				}
				
				// Widens the zone by moving the end cursor one step, only while the new width
				// stays below the maximum. For example, start 0, end 49 and maximum 50 give 50 <
				// 50, so nothing changes.
				if (keyCode == (personalisation.getButtonChangeDimIncScrollZoneCut() & 0x00ff))
				{
					M2kIhmEx ihm = (M2kIhmEx)M2kIhm.getM2kIhm(this);
					if (ihm != null)
					{	
						SourceManagerEx srcManager = (SourceManagerEx) ihm.getSourceManager();
						SourceEx source = (SourceEx) srcManager.getCurrentSource();
						if (((ModelCurseurScrolling)source.getModelNDCurseurScrollingDebut()) != null){
							double posMax = ((ModelCurseurScrolling)source.getModelNDCurseurScrollingDebut()).getMax();
							double posDeb = ((ModelCurseurScrolling)source.getModelNDCurseurScrollingDebut()).getPos();
							double posFin = ((ModelCurseurScrolling)source.getModelNDCurseurScrollingFin()).getPos();
							if ((posFin + 1 - posDeb) < posMax){
								try{
									((ModelCurseurScrolling)source.getModelNDCurseurScrollingFin()).setValue(0, (posFin + 1));
									return noFurtherAction;
								}
								catch (PropertyVetoException e){}
							}
							return noFurtherAction;
						}
					}
					return noFurtherAction;
				}
								
				// Narrows the zone by one step only while the end stays strictly after the start.
				// For example, start 5 and end 6 leave it unchanged.
				if (keyCode == (personalisation.getButtonChangeDimDecScrollZoneCut() & 0x00ff))
				{
					M2kIhmEx ihm = (M2kIhmEx)M2kIhm.getM2kIhm(this);
					if (ihm != null)
					{	
						SourceManagerEx srcManager = (SourceManagerEx) ihm.getSourceManager();
						SourceEx source = (SourceEx) srcManager.getCurrentSource();
						if (((ModelCurseurScrolling)source.getModelNDCurseurScrollingDebut()) != null){
							double posDeb = ((ModelCurseurScrolling)source.getModelNDCurseurScrollingDebut()).getPos();
							double posFin = ((ModelCurseurScrolling)source.getModelNDCurseurScrollingFin()).getPos();
							if ((posFin - 1) > posDeb){
								try{
									((ModelCurseurScrolling)source.getModelNDCurseurScrollingFin()).setValue(0, (posFin - 1));
									return noFurtherAction;
								}
								catch (PropertyVetoException e){}
							}
							return noFurtherAction;
						}
						
					}
					return noFurtherAction;
				}
				
				// Selects the next source. The index wraps to 0 past the last source only when the
				// combo value is non-null, and a vetoed selection is ignored.
				if (keyCode == (personalisation.getButtonChangeSourceShortCut() & 0x00ff))
				{
					SourceManagerEx sm = (SourceManagerEx) M2k.getIhmStatic()
                .getSourceManager();
					int id = sm.getSourcenamesSelected();
					id++;
					if (sm.getSourcenamesSelectedComboValue() != null)
					{
						if (id > sm.getSources().length - 1){
							id = 0;
						}
					}
					try{
						sm.setSourcenamesSelected(id);
						return noFurtherAction;
					}
					catch (PropertyVetoException e){}
					
					return noFurtherAction;
				}
					
				if (keyCode == (personalisation.getButtonRedrawAllViewsCut() & 0x00ff))
				{
					ModelViewTools.redrawAllviews();
					return noFurtherAction;
				}
				// The key is in the handled range but matches no shortcut, so it is left for other
				// listeners.
				noFurtherAction = false;		
				return noFurtherAction;
			}
		}
		catch(AppliException ae){ae.process(); return noFurtherAction;}
		return noFurtherAction;
	}

    /**
     * Duplicates are allowed, so a listener added twice is notified twice.
     */
    public void addRobotProgressListener(RobotProgressListener listener) {
        if(robotProgressListeners==null)
            robotProgressListeners = new Vector();
        robotProgressListeners.add(listener);
    }

    /**
     * Removes only the first entry that is the same instance, compared by reference.
     */
    public void removeRobotProgressListener(RobotProgressListener listener) {
        if(robotProgressListeners==null)
            return;
        for(Iterator iterator = robotProgressListeners.iterator(); iterator.hasNext(); ) {
            RobotProgressListener l = (RobotProgressListener)iterator.next();
            if(l==listener) {
                robotProgressListeners.remove(l);
                break;
            }
        }
    }

    /**
     * Called by dataChanged for each in-grid sample, passing the freshly computed percentage.
     */
    private void notifyRobotProgressDone() throws AppliException {
        if(robotProgressListeners==null)
            return;
        for(Iterator iterator = robotProgressListeners.iterator(); iterator.hasNext(); ) {
            RobotProgressListener l = (RobotProgressListener)iterator.next();
            l.robotProgressDone(pourcentageAcqui);
        }
    }

    public DAbstractAction getReportAction()
    {
        if (reportAction == null)
        {
            reportAction = new ReportAction();
        }
        return reportAction;
    }


    /**
     * Offers 100% and then one doubling per level allowed by the settings, up to 800%, so with
     * setting 2 the entries are 100, 200 and 400%. The current amplitude index selects the entry,
     * and selecting goes through the model, which writes the index back.
     */
    public ComboBoxModel<String> getDynamicAffichageComboModel(ReglagesUs reg)
    {
        DynamicAffichageComboBoxModel model = new DynamicAffichageComboBoxModel();
    
        int dynReglage = reg.getControle().getDynamicAmplitude();
        int dynamique = getDynamicAmplitude();
        String str = "100%";
        model.addElement(str);
        if (dynReglage > 0)
        {
            str = "200%";
            model.addElement(str);
        }
        if (dynReglage > 1)
        {
            str = "400%";
            model.addElement(str);
        }
        if (dynReglage > 2)
        {
            str = "800%";
            model.addElement(str);
        }
        model.setSelectedItem(model.getElementAt(dynamique));
        return model;
    }
    
private class DynamicAffichageComboBoxModel extends DefaultComboBoxModel<String>
    {
   protected DynamicAffichageComboBoxModel(){
       super();
   }
    /**
     * Keeps the selected entry and the stored amplitude index in step. An item not in the list
     * gives index -1, and a veto is only printed.
     */
    public void setSelectedItem(Object anObject) {
        super.setSelectedItem(anObject);
        try {
            int index = this.getIndexOf(anObject);
            setDynamicAmplitude(index);
         } catch (PropertyVetoException pve) { pve.printStackTrace();}
    }
    }

    /**
     * Resets the amplitude index to 0 when it exceeds what the settings allow; with 3 or fewer
     * levels this keeps it within the combo entries.
     */
    public void validDynamiqueAmplitude(ReglagesUs reg) throws PropertyVetoException{
        int dynReglage = reg.getControle().getDynamicAmplitude();
        if (getDynamicAmplitude() > dynReglage)
        {
            setDynamicAmplitude(0);
        }
    }
    
    
    /**
     * Walks the editor's split panels only when an acquisition editor exists.
     */
    public void adaptOrigineWithPas(double pasColonne, double pasLigne)
    {

        if ((componentEditor == null) || !(componentEditor instanceof ResultatAcquisitionEditor))
        {
            return;
        }
        ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor) componentEditor;
        Component[] allComp = editor.getDndDivisiblePanel();
        for (int i = 0; i < allComp.length; i++)
        {
            if (allComp[i] instanceof DndDivisiblePanel)
            {
                adaptOrigineWithPas((DndDivisiblePanel) allComp[i], pasColonne, pasLigne);
            }
        }

    }
    
    /**
     * Handles children first. A centre without a 2D view or dimensions stops only this panel. The
     * origin flip applies only when the first dimension is a primary axis; then a positive column
     * step moves mirrored origins 3 and 1 to 2 and 0, and any other step moves unmirrored origins
     * 2 and 0 to 3 and 1.
     */
    private void adaptOrigineWithPas(DndDivisiblePanel d, double pasColonne, double pasLigne)
    {

        if (d.getPanelLeftOrTop() != null)
        {
            adaptOrigineWithPas(d.getPanelLeftOrTop(), pasColonne, pasLigne);
        }
        if (d.getPanelRightOrBottom() != null)
        {
            adaptOrigineWithPas(d.getPanelRightOrBottom(), pasColonne, pasLigne);
        }
        if ((d.getComponentCenter() != null) && (d.getComponentCenter() instanceof DPanelView2D_M2K))
        {
            DPanelView2D_M2K panel = (DPanelView2D_M2K) d.getComponentCenter();

            int index = 0;
            boolean checkPrimary = false;
            if (panel.getPanelView2D() == null)
                return;
            DataDimension[] tabDim = panel.getPanelView2D().getDimensions();
            if (tabDim == null)
                return;

            // Only views whose first dimension is a primary axis are concerned
            for (DataDimension dim:tabDim)
            {
                // Substring tests, so "D_distance_primary" or "D_angle_primary" alone already
                // match every longer primary id listed below.
                boolean found = false;
                if (dim.getId().indexOf("D_distance_primary") >= 0)
                    found = true;
                if (dim.getId().indexOf("D_angle_primary") >= 0)
                    found = true;
                if (dim.getId().indexOf("D_distance_primary_scrolling") >= 0)
                    found = true;
                if (dim.getId().indexOf("D_angle_primary_scrolling") >= 0)
                    found = true;
                if (dim.getId().indexOf("D_distance_primary_corrected") >= 0)
                    found = true;
                if (dim.getId().indexOf("D_distance_primary_concat_corrected") >= 0)
                    found = true;
                if (dim.getId().indexOf("D_distance_primary_concat_corrected_scrolling") >= 0)
                    found = true;
                if (dim.getId().indexOf("D_distance_primary_concat_multi_salvo_corrected") >= 0)
                   found = true;
                if (dim.getId().indexOf("D_distance_primary_concat_multi_salvo_corrected_scrolling") >= 0)
                    found = true;
                   if (found)
                {
                    // Only the first dimension decides; a primary axis in a later position does
                    // not set the check.
                    if (index == 0)
                    {
                        checkPrimary = true;
                    }

                }
                index++;
            }
            DPanelView2D vue2D = panel.getPanelView2D();
            if (checkPrimary)
            {

                // Each origin change is followed by transformationMirrorChanged so the view
                // applies the new mirror state. With origin 3 mirrored, the first test sets 2 and
                // the second test no longer matches.
                if (pasColonne > 0)
                {
                    if ((vue2D.getPositionOrigine() == 3) &&
                            vue2D.getVue().getMirrored())
                    {
                        vue2D.setPositionOrigine(2);
                        vue2D.getVue().transformationMirrorChanged();
                       
                    }
                    if ((vue2D.getPositionOrigine() == 1) &&
                            vue2D.getVue().getMirrored())
                    {
                        vue2D.setPositionOrigine(0);
                        vue2D.getVue().transformationMirrorChanged();
                        
                    }
                    
                    
                    
                }
                else
                {
                    
                    if ((vue2D.getPositionOrigine() == 2) &&
                            !vue2D.getVue().getMirrored())
                    {
                        vue2D.setPositionOrigine(3);
                        vue2D.getVue().transformationMirrorChanged();
                    }
                    if ((vue2D.getPositionOrigine() == 0) &&
                            !vue2D.getVue().getMirrored())
                    {
                        vue2D.setPositionOrigine(1);
                        vue2D.getVue().transformationMirrorChanged();
                    }

                    
                }
            }

            // Every DPanelView2D_M2K that has a view with dimensions receives both steps here,
            // whether or not its first axis is primary.
            panel.displayOffsetScrollingAndPositionDuringAcquisition(pasColonne, pasLigne);
        }
    }



}
