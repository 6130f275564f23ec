/*
 * Models one bean made of string, int and array properties plus six child objects, and makes every
 * write go through the same three steps: veto, field update, then notification. Each setter first
 * asks the VetoableChangeSupport and then the M2kIhmListener veto callbacks. Only after that does
 * it assign the field and fire the PropertyChangeSupport and the change callbacks, so a
 * PropertyVetoException leaves the field untouched. Five of the child setters also splice the
 * child's DefaultMutableTreeNode into this object's node, at a slot computed by getInsertionIndex.
 * Path-like values are stored raw and expanded by their getters through StringUtil.expandMacros.
 * clone, equals and setEqualTo cover the whole object graph, and an editor support object is
 * created lazily for the ObjEditor and ObjDataProducer methods.
 */
package fr.callarex.m2kihm;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjDataProducer;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.application.objet.ObjIconDescriptor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.ibviewer.DefaultGetComponentSupport;
import fr.ralbetor.ibviewer.IbImmNumberDataItem;
import fr.ralbetor.ibviewer.IbImmediateDataItem;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.util.StringUtil;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdata.M2kdataFactory;
import fr.callarex.chassis.Chassis;
import fr.callarex.chassis.ChassisFactory;
import fr.callarex.configurationlogiciel.ConfigurationLogiciel;
import fr.callarex.configurationlogiciel.ConfigurationlogicielFactory;
import fr.callarex.dynamicviewers.DynamicViewers;
import fr.callarex.dynamicviewers.DynamicviewersFactory;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.SourcemanagerFactory;
import fr.callarex.tablemodelmanager.TableModelManager;
import fr.callarex.tablemodelmanager.TablemodelmanagerFactory;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The java.beans listener methods come first, then tree, copy and equality helpers, and last the
 * interface methods for text, editor, data production, actions and icon.
 */
public class M2kIhm implements fr.ralbetor.java.lang.DCloneable, DPropertyChangeSupport, TreeNodeElement, XmlEventListener, ObjTextDescriptor, ObjEditor, ObjDataProducer, ObjActionDescriptor, ObjIconDescriptor
{


	public static final String DTD2JAVA_VERSION = "1.0";

	/**
	 * Starting value of titre; getTitre returns it until setTitre replaces it.
	 */
	public final static String TITRE = "Multi-2000";

	/**
	 * Starting value of toolTip; getToolTip returns it until setTooltip replaces it.
	 */
	public final static String TOOLTIP = "Utiliser le clic droit pour commencer";

	/**
	 * Nom de la classe permettant la création d'un editeur et spécification des données
	 */
	public final static String EDITORSUPPORT = "fr.ralbetor.ibviewer.DefaultGetComponentSupport";

	/**
	 * Liste des données permettant d'initialiser l'éditeur
	 */
	protected final static fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec[] M2KIHMeditorItemList = new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec[]{
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("nomIconBlue", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("dataDefault", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("nomTrajectoire3", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("nomTrajectoire2", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("nomTrajectoire1", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("dirSourceManager", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("nomIconRed", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("acquisitionTmpDefault", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("modelePvWord", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("appliVersion", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("runstringNotepad", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("passWord", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("appliName", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("dirImg", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("runstringWord", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("appliVersionInterne", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("nomIconGreen", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("blocWritingSizeKo", fr.ralbetor.ibviewer.IbImmNumberDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("dirDataInOut", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
			new fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec("dirDataDefault", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
	};
	/**
	 * Liste des noms d'objets créant les données permettant d'initialiser l'éditeur
	 */
	protected final static String[] M2KIHMObjDataProducerNames = new String[]{
			"configurationLogiciel",
	};

	/**
	 * Stored raw with its $(...) token. getNomIconBlue returns the text produced by
	 * StringUtil.expandMacros, while equals and setEqualTo work on this raw text.
	 */
	private String nomIconBlue = "$(fr.ralbetor.application.data.dir)/constant/blueball.gif";

	/**
	 * Données par défaut
	 */
	public final static String dataDefault = "$(fr.ralbetor.application.data.dir)/constant/m2kdata_2_0.xml";

	/**
	 * The three trajectory names are returned exactly as stored; no macro expansion is applied to
	 * them.
	 */
	private String nomTrajectoire3 = "Axe 3";

	private String nomTrajectoire2 = "Axe 2";

	private String nomTrajectoire1 = "Axe 1";

	/**
	 * Répertoire qui contient la définition des sources et groupes de sources
	 */
	public final static String dirSourceManager = "$(fr.ralbetor.application.data.dir)/sourceManager";

	/**
	 * Raw path, expanded only by getNomIconRed; equals compares the unexpanded form.
	 */
	private String nomIconRed = "$(fr.ralbetor.application.data.dir)/constant/redball.gif";

	/**
	 * Nom du fichier temporaire qui contiendra les données acquises
	 */
	public final static String acquisitionTmpDefault = "$(fr.ralbetor.application.data.dir)/tmp/acqui_.xml";

	/**
	 * Raw path, expanded by getModelePvWord on each call.
	 */
	private String modelePvWord = "$(fr.ralbetor.application.data.dir)/constant/pv.dot";

	/**
	 * version de l'application
	 */
	public final static String appliVersion = "10.1.1";

	/**
	 * Raw text, expanded by getRunstringNotepad on each call.
	 */
	private String runstringNotepad = "$(fr.ralbetor.windows.dir)/notepad.exe";

	/**
	 * Transient, so Java serialization skips it. It starts as null, getPassWord returns it
	 * unexpanded, and equals, setEqualTo and clone-time child handling never look at it.
	 */
	private transient String passWord;

	/**
	 * nom de cette version
	 */
	public final static String appliName = "Multi-2000";

	/**
	 * répertoire des images
	 */
	public final static String dirImg = "$(fr.ralbetor.application.data.dir)/constant";

	/**
	 * One string holding several space-separated parts and macro tokens. The getter expands the
	 * whole string at once, and splitting it into a command and its arguments is left to callers.
	 */
	private String runstringWord = "C:/Program Files/Microsoft Office/Office/Winword.exe                 $(fr.ralbetor.application.tmp.dir)/m2k.txt                 $(fr.ralbetor.application.data.dir)/constant/imprwrd.doc                 /a /mdoAction";

	/**
	 * Returned as stored, with no expansion.
	 */
	private String appliVersionInterne = "obsolete";

	/**
	 * Raw path, expanded by getNomIconGreen.
	 */
	private String nomIconGreen = "$(fr.ralbetor.application.data.dir)/constant/greenball.gif";

	/**
	 * Int property with a default of 256. Setters and events carry it boxed as Integer, and the
	 * editor item list declares it as IbImmNumberDataItem rather than IbImmediateDataItem.
	 */
	private int blocWritingSizeKo = 256;

	/**
	 * Répertoire des fichiers de données
	 */
	public final static String dirDataInOut = "$(fr.ralbetor.application.data.dir)/dataInOut";

	/**
	 * Répertoire des fichiers de données par défaut
	 */
	public final static String dirDataDefault = "$(fr.ralbetor.application.data.dir)/constant";

	/**
	 * Null means no entries, and getSystemPropertysLength then reports 0. Adding or removing
	 * replaces the whole array with a new one, but setSystemPropertysAt writes into the current
	 * array in place.
	 */
	private SystemProperty[] systemPropertys;

	/**
	 * Child with no tree node handling. setEqualTo takes it by reference, and clone does not clone
	 * it.
	 */
	private M2kTables m2kTables;

	/**
	 * First of the five children whose nodes sit under treeNode. The fixed order
	 * tableModelManager, configurationLogiciel, chassis, m2kData, sourceManager is what
	 * getInsertionIndex counts.
	 */
	private TableModelManager tableModelManager;

	private ConfigurationLogiciel configurationLogiciel;

	private Chassis chassis;

	private M2kData m2kData;

	private SourceManager sourceManager;

	/**
	 * Cloned, compared, copied and sent XML events like the other children, but its setter never
	 * touches the tree.
	 */
	private DynamicViewers dynamicViewers;

	/**
	 * Shared by all instances and incremented once per constructor call.
	 */
	private static int occNum = 0;

	/**
	 * 1-based creation number, used only by toString in this class.
	 */
	private transient int idNum;

	/** Object assisting this component in managing PropertyChangeListeners */
	protected transient java.beans.PropertyChangeSupport propertyChangeListeners = new java.beans.PropertyChangeSupport(this);

	/** Object providing notification to M2kIhmListener objects */
	private transient java.util.Vector myClasseListeners = null;

	/** Object providing notification of vetoable changes */
	protected transient java.beans.VetoableChangeSupport vetoableChangeListeners = new java.beans.VetoableChangeSupport(this);

	/**
	 * Node whose user object is this instance and which allows children. The child setters add and
	 * replace child nodes under it, and getM2kIhm finds this instance through it.
	 */
	private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, true);

	protected String titre = TITRE;

	protected String toolTip = TOOLTIP;

	protected String editorSupport = EDITORSUPPORT;

	/**
	 * Null until getComponentEditor or setDatasAvailable creates it. Every editor method treats
	 * null as meaning that no editor or items exist yet.
	 */
	protected DefaultGetComponentSupport componentEditorSupport;

	protected String actionDescriptor;

	/**
	 * When set, getImageIcon builds its icon from this URL.
	 */
	protected URL iconFileName;


	public M2kIhm()
	{
		super();
		// Pre-increment: the first instance created gets 1 and the second gets 2.
		idNum = ++occNum;
		/* Enregistrement du listener standard sur l'objet courant*/
		DataChangedListener listener = new fr.ralbetor.application.etat.DataChangedListener();
		// The same listener is always attached to the PropertyChangeSupport. It is also attached
		// to the M2kIhmListener callbacks only when its class implements that interface.
		if (listener instanceof fr.callarex.m2kihm.M2kIhmListener)
		{
			addM2kIhmListener((M2kIhmListener) listener);
		}
		addPropertyChangeListener(listener);
	}

	/**
	 * Every setter below follows this order: vetoable event, veto callbacks, assignment, property
	 * event, change callbacks. If the first step throws, nothing changes and no callback runs.
	 * Setting a non-null value equal to the current one does nothing visible, because both
	 * java.beans supports skip equal non-null values and getClassListeners returns null.
	 */
	public void setNomIconBlue(String value) throws java.beans.PropertyVetoException
	{	 String oldnomIconBlue = nomIconBlue;
		// Runs before anything changes, and a listener's PropertyVetoException leaves this setter
		// unchanged.
		this.vetoableChangeListeners.fireVetoableChange("nomIconBlue", oldnomIconBlue, value);
		// Fresh copy of the M2kIhmListener list. It is null when the values are equal and
		// non-null, or when no listener was ever added.
		Vector targets = getClassListeners(oldnomIconBlue, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.nomIconBlueVetoChg(this, oldnomIconBlue, value);
			}
		}
		// Reached only if every veto step returned normally.
		this.nomIconBlue = value;
		// Goes through doFirePropertyChange rather than the support directly, so a property named
		// titre would also refresh the tree node.
		this.doFirePropertyChange("nomIconBlue", oldnomIconBlue, value);
		// A second snapshot is taken, so listeners added or removed during the veto round are
		// already reflected in this notification.
		targets = getClassListeners(oldnomIconBlue, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.nomIconBluePropChg(this, oldnomIconBlue, value);
			}
		}
	}

	/**
	 * Returns StringUtil.expandMacros applied to the raw field with the application properties,
	 * not the raw field. Two calls can therefore differ if those properties change between them.
	 */
	public String getNomIconBlue()
	{	 return StringUtil.expandMacros(nomIconBlue, ApplicationServeur.getApplicationProperties());
	}

	/**
	 * The value is a constant, so there is no setter, and it is expanded again on every call.
	 */
	public String getDataDefault()
	{	 return StringUtil.expandMacros(dataDefault, ApplicationServeur.getApplicationProperties());
	}

	/**
	 * Same veto, assign and notify order as setNomIconBlue, with the nomTrajectoire3 callbacks.
	 */
	public void setNomTrajectoire3(String value) throws java.beans.PropertyVetoException
	{	 String oldnomTrajectoire3 = nomTrajectoire3;
		this.vetoableChangeListeners.fireVetoableChange("nomTrajectoire3", oldnomTrajectoire3, value);
		Vector targets = getClassListeners(oldnomTrajectoire3, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.nomTrajectoire3VetoChg(this, oldnomTrajectoire3, value);
			}
		}
		this.nomTrajectoire3 = value;
		this.doFirePropertyChange("nomTrajectoire3", oldnomTrajectoire3, value);
		targets = getClassListeners(oldnomTrajectoire3, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.nomTrajectoire3PropChg(this, oldnomTrajectoire3, value);
			}
		}
	}

	/**
	 * Returned as stored, whereas the icon paths go through expansion.
	 */
	public String getNomTrajectoire3()
	{	 return nomTrajectoire3;
	}

	/**
	 * Same veto, assign and notify order as setNomIconBlue, with the nomTrajectoire2 callbacks.
	 */
	public void setNomTrajectoire2(String value) throws java.beans.PropertyVetoException
	{	 String oldnomTrajectoire2 = nomTrajectoire2;
		this.vetoableChangeListeners.fireVetoableChange("nomTrajectoire2", oldnomTrajectoire2, value);
		Vector targets = getClassListeners(oldnomTrajectoire2, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.nomTrajectoire2VetoChg(this, oldnomTrajectoire2, value);
			}
		}
		this.nomTrajectoire2 = value;
		this.doFirePropertyChange("nomTrajectoire2", oldnomTrajectoire2, value);
		targets = getClassListeners(oldnomTrajectoire2, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.nomTrajectoire2PropChg(this, oldnomTrajectoire2, value);
			}
		}
	}

	public String getNomTrajectoire2()
	{	 return nomTrajectoire2;
	}

	/**
	 * Same veto, assign and notify order as setNomIconBlue, with the nomTrajectoire1 callbacks.
	 */
	public void setNomTrajectoire1(String value) throws java.beans.PropertyVetoException
	{	 String oldnomTrajectoire1 = nomTrajectoire1;
		this.vetoableChangeListeners.fireVetoableChange("nomTrajectoire1", oldnomTrajectoire1, value);
		Vector targets = getClassListeners(oldnomTrajectoire1, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.nomTrajectoire1VetoChg(this, oldnomTrajectoire1, value);
			}
		}
		this.nomTrajectoire1 = value;
		this.doFirePropertyChange("nomTrajectoire1", oldnomTrajectoire1, value);
		targets = getClassListeners(oldnomTrajectoire1, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.nomTrajectoire1PropChg(this, oldnomTrajectoire1, value);
			}
		}
	}

	public String getNomTrajectoire1()
	{	 return nomTrajectoire1;
	}

	/**
	 * Constant expanded on each call; there is no setter.
	 */
	public String getDirSourceManager()
	{	 return StringUtil.expandMacros(dirSourceManager, ApplicationServeur.getApplicationProperties());
	}

	/**
	 * Same order as setNomIconBlue. Listeners receive the raw strings, not the expanded path that
	 * getNomIconRed returns.
	 */
	public void setNomIconRed(String value) throws java.beans.PropertyVetoException
	{	 String oldnomIconRed = nomIconRed;
		this.vetoableChangeListeners.fireVetoableChange("nomIconRed", oldnomIconRed, value);
		Vector targets = getClassListeners(oldnomIconRed, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.nomIconRedVetoChg(this, oldnomIconRed, value);
			}
		}
		this.nomIconRed = value;
		this.doFirePropertyChange("nomIconRed", oldnomIconRed, value);
		targets = getClassListeners(oldnomIconRed, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.nomIconRedPropChg(this, oldnomIconRed, value);
			}
		}
	}

	/**
	 * Expands the raw field on each call.
	 */
	public String getNomIconRed()
	{	 return StringUtil.expandMacros(nomIconRed, ApplicationServeur.getApplicationProperties());
	}

	/**
	 * Constant expanded on each call.
	 */
	public String getAcquisitionTmpDefault()
	{	 return StringUtil.expandMacros(acquisitionTmpDefault, ApplicationServeur.getApplicationProperties());
	}

	/**
	 * Same order as setNomIconBlue. Listeners see raw values, macros included.
	 */
	public void setModelePvWord(String value) throws java.beans.PropertyVetoException
	{	 String oldmodelePvWord = modelePvWord;
		this.vetoableChangeListeners.fireVetoableChange("modelePvWord", oldmodelePvWord, value);
		Vector targets = getClassListeners(oldmodelePvWord, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.modelePvWordVetoChg(this, oldmodelePvWord, value);
			}
		}
		this.modelePvWord = value;
		this.doFirePropertyChange("modelePvWord", oldmodelePvWord, value);
		targets = getClassListeners(oldmodelePvWord, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.modelePvWordPropChg(this, oldmodelePvWord, value);
			}
		}
	}

	/**
	 * Expanded copy of the raw value; the field itself keeps its tokens.
	 */
	public String getModelePvWord()
	{	 return StringUtil.expandMacros(modelePvWord, ApplicationServeur.getApplicationProperties());
	}

	/**
	 * Constant returned unchanged; it has no macro to expand.
	 */
	public String getAppliVersion()
	{	 return appliVersion;
	}

	/**
	 * Same veto, assign and notify order as setNomIconBlue.
	 */
	public void setRunstringNotepad(String value) throws java.beans.PropertyVetoException
	{	 String oldrunstringNotepad = runstringNotepad;
		this.vetoableChangeListeners.fireVetoableChange("runstringNotepad", oldrunstringNotepad, value);
		Vector targets = getClassListeners(oldrunstringNotepad, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.runstringNotepadVetoChg(this, oldrunstringNotepad, value);
			}
		}
		this.runstringNotepad = value;
		this.doFirePropertyChange("runstringNotepad", oldrunstringNotepad, value);
		targets = getClassListeners(oldrunstringNotepad, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.runstringNotepadPropChg(this, oldrunstringNotepad, value);
			}
		}
	}

	/**
	 * Expands the raw command text on each call.
	 */
	public String getRunstringNotepad()
	{	 return StringUtil.expandMacros(runstringNotepad, ApplicationServeur.getApplicationProperties());
	}

	/**
	 * Goes through the same listener chain as the other properties. Veto listeners, property
	 * listeners and the listener registered in the constructor therefore all receive the old and
	 * new passWord values.
	 */
	public void setPassWord(String value) throws java.beans.PropertyVetoException
	{	 String oldpassWord = passWord;
		this.vetoableChangeListeners.fireVetoableChange("passWord", oldpassWord, value);
		Vector targets = getClassListeners(oldpassWord, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.passWordVetoChg(this, oldpassWord, value);
			}
		}
		this.passWord = value;
		this.doFirePropertyChange("passWord", oldpassWord, value);
		targets = getClassListeners(oldpassWord, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.passWordPropChg(this, oldpassWord, value);
			}
		}
	}

	/**
	 * Raw value, null until a setter call stores one.
	 */
	public String getPassWord()
	{	 return passWord;
	}

	/**
	 * Constant returned unchanged.
	 */
	public String getAppliName()
	{	 return appliName;
	}

	/**
	 * Constant expanded on each call.
	 */
	public String getDirImg()
	{	 return StringUtil.expandMacros(dirImg, ApplicationServeur.getApplicationProperties());
	}

	/**
	 * Same order as setNomIconBlue; listeners get the whole raw command string.
	 */
	public void setRunstringWord(String value) throws java.beans.PropertyVetoException
	{	 String oldrunstringWord = runstringWord;
		this.vetoableChangeListeners.fireVetoableChange("runstringWord", oldrunstringWord, value);
		Vector targets = getClassListeners(oldrunstringWord, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.runstringWordVetoChg(this, oldrunstringWord, value);
			}
		}
		this.runstringWord = value;
		this.doFirePropertyChange("runstringWord", oldrunstringWord, value);
		targets = getClassListeners(oldrunstringWord, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.runstringWordPropChg(this, oldrunstringWord, value);
			}
		}
	}

	/**
	 * Expands every token in the string, arguments included.
	 */
	public String getRunstringWord()
	{	 return StringUtil.expandMacros(runstringWord, ApplicationServeur.getApplicationProperties());
	}

	/**
	 * Same veto, assign and notify order as setNomIconBlue.
	 */
	public void setAppliVersionInterne(String value) throws java.beans.PropertyVetoException
	{	 String oldappliVersionInterne = appliVersionInterne;
		this.vetoableChangeListeners.fireVetoableChange("appliVersionInterne", oldappliVersionInterne, value);
		Vector targets = getClassListeners(oldappliVersionInterne, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.appliVersionInterneVetoChg(this, oldappliVersionInterne, value);
			}
		}
		this.appliVersionInterne = value;
		this.doFirePropertyChange("appliVersionInterne", oldappliVersionInterne, value);
		targets = getClassListeners(oldappliVersionInterne, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.appliVersionInternePropChg(this, oldappliVersionInterne, value);
			}
		}
	}

	/**
	 * Returned as stored.
	 */
	public String getAppliVersionInterne()
	{	 return appliVersionInterne;
	}

	/**
	 * Same veto, assign and notify order as setNomIconBlue.
	 */
	public void setNomIconGreen(String value) throws java.beans.PropertyVetoException
	{	 String oldnomIconGreen = nomIconGreen;
		this.vetoableChangeListeners.fireVetoableChange("nomIconGreen", oldnomIconGreen, value);
		Vector targets = getClassListeners(oldnomIconGreen, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.nomIconGreenVetoChg(this, oldnomIconGreen, value);
			}
		}
		this.nomIconGreen = value;
		this.doFirePropertyChange("nomIconGreen", oldnomIconGreen, value);
		targets = getClassListeners(oldnomIconGreen, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.nomIconGreenPropChg(this, oldnomIconGreen, value);
			}
		}
	}

	/**
	 * Expands the raw field on each call.
	 */
	public String getNomIconGreen()
	{	 return StringUtil.expandMacros(nomIconGreen, ApplicationServeur.getApplicationProperties());
	}

	/**
	 * Boxes both ints once, so the veto support, the callbacks and the property event all receive
	 * the same Integer objects. Equality is by value, so setting 256 over 256 triggers nothing.
	 */
	public void setBlocWritingSizeKo(int value) throws java.beans.PropertyVetoException
	{	 int oldblocWritingSizeKo = blocWritingSizeKo;
		Object oldblocWritingSizeKoObj = new Integer(oldblocWritingSizeKo);
		Object newblocWritingSizeKoObj = new Integer(value);
		this.vetoableChangeListeners.fireVetoableChange("blocWritingSizeKo", oldblocWritingSizeKoObj, newblocWritingSizeKoObj);
		Vector targets = getClassListeners(oldblocWritingSizeKoObj, newblocWritingSizeKoObj);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.blocWritingSizeKoVetoChg(this, oldblocWritingSizeKoObj, newblocWritingSizeKoObj);
			}
		}
		this.blocWritingSizeKo = value;
		this.doFirePropertyChange("blocWritingSizeKo", oldblocWritingSizeKoObj, newblocWritingSizeKoObj);
		targets = getClassListeners(oldblocWritingSizeKoObj, newblocWritingSizeKoObj);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.blocWritingSizeKoPropChg(this, oldblocWritingSizeKoObj, newblocWritingSizeKoObj);
			}
		}
	}

	public int getBlocWritingSizeKo()
	{	 return blocWritingSizeKo;
	}

	/**
	 * Constant expanded on each call.
	 */
	public String getDirDataInOut()
	{	 return StringUtil.expandMacros(dirDataInOut, ApplicationServeur.getApplicationProperties());
	}

	/**
	 * Constant expanded on each call.
	 */
	public String getDirDataDefault()
	{	 return StringUtil.expandMacros(dirDataDefault, ApplicationServeur.getApplicationProperties());
	}

	/**
	 * The array is stored as given. Equality for both supports and for getClassListeners is
	 * Object.equals on arrays, which is identity. A new array with the same elements still
	 * notifies everyone, while passing the current array again notifies no one.
	 */
	public void setSystemPropertys(SystemProperty[] values) throws java.beans.PropertyVetoException
	{	 SystemProperty[] oldsystemPropertys = systemPropertys;
		this.vetoableChangeListeners.fireVetoableChange("systemPropertys", oldsystemPropertys, values);
		Vector targets = getClassListeners(oldsystemPropertys, values);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.systemPropertysVetoChg(this, oldsystemPropertys, values);
			}
		}
		this.systemPropertys = values;
		this.doFirePropertyChange("systemPropertys", oldsystemPropertys, values);
		targets = getClassListeners(oldsystemPropertys, values);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.systemPropertysPropChg(this, oldsystemPropertys, values);
			}
		}
	}

	/**
	 * Returns the stored array itself. Writing into it changes this object without any veto or
	 * notification.
	 */
	public SystemProperty[] getSystemPropertys()
	{	 return systemPropertys;
	}

	/**
	 * Replaces one element and notifies under the name systemPropertys, but with element values
	 * rather than whole arrays. A null array or an index outside 0 to length-1 throws on the next
	 * line, before any listener runs.
	 */
	public void setSystemPropertysAt(SystemProperty value, int indx) throws java.beans.PropertyVetoException
	{	 SystemProperty oldsystemPropertys = this.systemPropertys[indx];
		vetoableChangeListeners.fireVetoableChange("systemPropertys", oldsystemPropertys, value);
		Vector targets = getClassListeners(oldsystemPropertys, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.systemPropertysVetoChg(this, oldsystemPropertys, value);
			}
		}
		// Written into the existing array, so anyone holding it from getSystemPropertys sees the
		// new element, and the array reference itself stays the same.
		this.systemPropertys[indx] = value;
		doFirePropertyChange("systemPropertys", oldsystemPropertys, value);
		targets = getClassListeners(oldsystemPropertys, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.systemPropertysPropChg(this, oldsystemPropertys, value);
			}
		}
	}

	/**
	 * Wraps val in a one-element array and calls the array overload, so listeners see a whole new
	 * array with val appended.
	 */
	public void addSystemPropertys(SystemProperty val) throws java.beans.PropertyVetoException
	{	  SystemProperty[] stab = new SystemProperty[1];
		stab[0] = val;
		addSystemPropertys(stab);
	}

	/**
	 * Gives 0 both for a null array and for an empty one.
	 */
	public int getSystemPropertysLength()
	{	 int ln = 0;
		if (systemPropertys != null)
			ln = systemPropertys.length;
		return ln;
	}

	/**
	 * Appends values after the current elements in a new array. For example, 2 existing and 3 new
	 * elements give a length-5 array with the new ones at indexes 2 to 4. values must be non-null,
	 * because its length is read.
	 */
	public void addSystemPropertys(SystemProperty[] values) throws java.beans.PropertyVetoException
	{
		/* On passe par une copie temporaire, afin que les méthodes des listenners puissent
		   accéder aux valeurs du tableau*/
		SystemProperty[] oldsystemPropertys = this.systemPropertys;
		// Offset where the new elements start; it stays 0 when there is no array yet.
		int indxdeb = 0;
		SystemProperty[] newsystemPropertys;
		if (oldsystemPropertys != null)
		{	  indxdeb =  oldsystemPropertys.length;
			newsystemPropertys = new SystemProperty[indxdeb + values.length];
			System.arraycopy(oldsystemPropertys, 0, newsystemPropertys, 0, indxdeb);
			System.arraycopy(values, 0, newsystemPropertys, indxdeb, values.length);
		}
		else
		{
			newsystemPropertys = new SystemProperty[values.length];
			System.arraycopy(values, 0, newsystemPropertys, 0, values.length);
		}
		// The new array goes through the full veto chain, so a veto leaves the old array in place
		// and nothing is appended.
		setSystemPropertys(newsystemPropertys);
	}

	/**
	 * No bounds or null check: ArrayIndexOutOfBoundsException or NullPointerException reach the
	 * caller.
	 */
	public SystemProperty getSystemPropertys(int indx)
	{	 return systemPropertys[indx];
	}

	/**
	 * Builds an array one shorter without the element at indx. For example, length 4 with indx 1
	 * keeps elements 0, 2 and 3 in a length-3 array, and the veto chain can still refuse the
	 * result.
	 */
	public void removeSystemPropertys(int indx) throws fr.ralbetor.application.errtrace.AppliError, java.beans.PropertyVetoException
	{
		/* On passe par une copie temporaire, afin que les méthodes des listenners puissent
		   accéder aux valeurs du tableau*/
		SystemProperty[] oldsystemPropertys = this.systemPropertys;
		SystemProperty[] newsystemPropertys = null;
		if (oldsystemPropertys != null)
		{
			// The message numbers elements from 1, so indx 3 on a 3-element array reports element
			// 4.
			if (indx >= oldsystemPropertys.length)
				throw new fr.ralbetor.application.errtrace.AppliError(
						"l\'\u00e9l\u00e9ment n\u00b0 " + (indx + 1) + " n\'existe pas"
				);
			// With a single element, newsystemPropertys stays null. Removing the last entry
			// therefore leaves systemPropertys null rather than an empty array.
			if (oldsystemPropertys.length > 1)
			{
				newsystemPropertys = new SystemProperty[oldsystemPropertys.length - 1];
				// Copies the elements before indx; this is skipped when the first element is
				// removed.
				if (indx > 0)
					System.arraycopy(oldsystemPropertys, 0, newsystemPropertys, 0, indx);
				// Shifts the tail down by one slot; this is skipped when the last element is
				// removed.
				if (indx < oldsystemPropertys.length - 1)
					System.arraycopy(
							oldsystemPropertys, indx + 1, newsystemPropertys, indx,
							oldsystemPropertys.length - indx - 1
					);
			}
		}
		// Also reached when the array was already null. Null is then set over null, and since only
		// equal non-null values are skipped, the listeners are still called.
		setSystemPropertys(newsystemPropertys);
	}

	/**
	 * Same notification order as setNomIconBlue, but m2kTables is not placed in treeNode.
	 */
	public void setM2kTables(M2kTables value) throws java.beans.PropertyVetoException
	{	 M2kTables oldm2kTables = m2kTables;
		this.vetoableChangeListeners.fireVetoableChange("m2kTables", oldm2kTables, value);
		Vector targets = getClassListeners(oldm2kTables, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.m2kTablesVetoChg(this, oldm2kTables, value);
			}
		}
		this.m2kTables = value;
		this.doFirePropertyChange("m2kTables", oldm2kTables, value);
		targets = getClassListeners(oldm2kTables, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.m2kTablesPropChg(this, oldm2kTables, value);
			}
		}
	}

	public M2kTables getM2kTables()
	{	 return m2kTables;
	}

	/**
	 * Besides the usual notification, this swaps the child's tree node under treeNode at the slot
	 * given by getInsertionIndex.
	 */
	public void setTableModelManager(TableModelManager value) throws java.beans.PropertyVetoException
	{	 TableModelManager oldtableModelManager = tableModelManager;
		this.vetoableChangeListeners.fireVetoableChange("tableModelManager", oldtableModelManager, value);
		Vector targets = getClassListeners(oldtableModelManager, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.tableModelManagerVetoChg(this, oldtableModelManager, value);
			}
		}
		// Slot computed before the field and before any change listener runs, so it reflects the
		// sibling fields as they were when the call started. For tableModelManager it is always 0.
		int nodeIndex = getInsertionIndex("tableModelManager", 0);
		this.tableModelManager = value;
		this.doFirePropertyChange("tableModelManager", oldtableModelManager, value);
		targets = getClassListeners(oldtableModelManager, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.tableModelManagerPropChg(this, oldtableModelManager, value);
			}
		}
		// A null old or new child gives a null node here. TreeNodeSupport.updateTree receives both
		// nodes with the property name and the slot.
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if (oldtableModelManager != null)
		{
			oldNode = oldtableModelManager.getTreeNode();
		}
		if (value != null)
		{
			newNode = value.getTreeNode();
		}
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "tableModelManager", nodeIndex);
	}

	public TableModelManager getTableModelManager()
	{	 return tableModelManager;
	}

	/**
	 * Same tree-aware pattern as setTableModelManager. The slot is 1 when tableModelManager is set
	 * and 0 otherwise.
	 */
	public void setConfigurationLogiciel(ConfigurationLogiciel value) throws java.beans.PropertyVetoException
	{	 ConfigurationLogiciel oldconfigurationLogiciel = configurationLogiciel;
		this.vetoableChangeListeners.fireVetoableChange("configurationLogiciel", oldconfigurationLogiciel, value);
		Vector targets = getClassListeners(oldconfigurationLogiciel, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.configurationLogicielVetoChg(this, oldconfigurationLogiciel, value);
			}
		}
		int nodeIndex = getInsertionIndex("configurationLogiciel", 0);
		this.configurationLogiciel = value;
		this.doFirePropertyChange("configurationLogiciel", oldconfigurationLogiciel, value);
		targets = getClassListeners(oldconfigurationLogiciel, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.configurationLogicielPropChg(this, oldconfigurationLogiciel, value);
			}
		}
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if (oldconfigurationLogiciel != null)
		{
			oldNode = oldconfigurationLogiciel.getTreeNode();
		}
		if (value != null)
		{
			newNode = value.getTreeNode();
		}
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "configurationLogiciel", nodeIndex);
	}

	public ConfigurationLogiciel getConfigurationLogiciel()
	{	 return configurationLogiciel;
	}

	/**
	 * Same tree-aware pattern. The slot counts the non-null tableModelManager and
	 * configurationLogiciel, so it ranges from 0 to 2.
	 */
	public void setChassis(Chassis value) throws java.beans.PropertyVetoException
	{	 Chassis oldchassis = chassis;
		this.vetoableChangeListeners.fireVetoableChange("chassis", oldchassis, value);
		Vector targets = getClassListeners(oldchassis, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.chassisVetoChg(this, oldchassis, value);
			}
		}
		int nodeIndex = getInsertionIndex("chassis", 0);
		this.chassis = value;
		this.doFirePropertyChange("chassis", oldchassis, value);
		targets = getClassListeners(oldchassis, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.chassisPropChg(this, oldchassis, value);
			}
		}
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if (oldchassis != null)
		{
			oldNode = oldchassis.getTreeNode();
		}
		if (value != null)
		{
			newNode = value.getTreeNode();
		}
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "chassis", nodeIndex);
	}

	public Chassis getChassis()
	{	 return chassis;
	}

	/**
	 * Same tree-aware pattern, with a slot from 0 to 3. For example, it is 2 when
	 * tableModelManager and chassis are set and configurationLogiciel is null.
	 */
	public void setM2kData(M2kData value) throws java.beans.PropertyVetoException
	{	 M2kData oldm2kData = m2kData;
		this.vetoableChangeListeners.fireVetoableChange("m2kData", oldm2kData, value);
		Vector targets = getClassListeners(oldm2kData, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.m2kDataVetoChg(this, oldm2kData, value);
			}
		}
		int nodeIndex = getInsertionIndex("m2kData", 0);
		this.m2kData = value;
		this.doFirePropertyChange("m2kData", oldm2kData, value);
		targets = getClassListeners(oldm2kData, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.m2kDataPropChg(this, oldm2kData, value);
			}
		}
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if (oldm2kData != null)
		{
			oldNode = oldm2kData.getTreeNode();
		}
		if (value != null)
		{
			newNode = value.getTreeNode();
		}
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "m2kData", nodeIndex);
	}

	public M2kData getM2kData()
	{	 return m2kData;
	}

	/**
	 * Same tree-aware pattern, with a slot from 0 to 4 counted over the four children before it.
	 */
	public void setSourceManager(SourceManager value) throws java.beans.PropertyVetoException
	{	 SourceManager oldsourceManager = sourceManager;
		this.vetoableChangeListeners.fireVetoableChange("sourceManager", oldsourceManager, value);
		Vector targets = getClassListeners(oldsourceManager, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.sourceManagerVetoChg(this, oldsourceManager, value);
			}
		}
		int nodeIndex = getInsertionIndex("sourceManager", 0);
		this.sourceManager = value;
		this.doFirePropertyChange("sourceManager", oldsourceManager, value);
		targets = getClassListeners(oldsourceManager, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.sourceManagerPropChg(this, oldsourceManager, value);
			}
		}
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if (oldsourceManager != null)
		{
			oldNode = oldsourceManager.getTreeNode();
		}
		if (value != null)
		{
			newNode = value.getTreeNode();
		}
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "sourceManager", nodeIndex);
	}

	public SourceManager getSourceManager()
	{	 return sourceManager;
	}

	/**
	 * Unlike the five children before it, no tree node is moved here; only the field and the
	 * listeners are updated.
	 */
	public void setDynamicViewers(DynamicViewers value) throws java.beans.PropertyVetoException
	{	 DynamicViewers olddynamicViewers = dynamicViewers;
		this.vetoableChangeListeners.fireVetoableChange("dynamicViewers", olddynamicViewers, value);
		Vector targets = getClassListeners(olddynamicViewers, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.dynamicViewersVetoChg(this, olddynamicViewers, value);
			}
		}
		this.dynamicViewers = value;
		this.doFirePropertyChange("dynamicViewers", olddynamicViewers, value);
		targets = getClassListeners(olddynamicViewers, value);
		if (targets != null)
		{
			for (int ii = 0; ii < targets.size(); ii++)
			{
				fr.callarex.m2kihm.M2kIhmListener target = (fr.callarex.m2kihm.M2kIhmListener)targets.elementAt(ii);
				target.dynamicViewersPropChg(this, olddynamicViewers, value);
			}
		}
	}

	public DynamicViewers getDynamicViewers()
	{	 return dynamicViewers;
	}


	/**
	 * Add a PropertyChangeListener to the listener list.
	 * The listener is registered for all properties.
	 *
	 * @param l  The PropertyChangeListener to be added
	 */
	public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	/**
	 * Add a PropertyChangeListener for a specific property.  The listener
	 * will be invoked only when a call on firePropertyChange names that
	 * specific property.
	 *
	 * @param propertyName  The name of the property to listen on
	 * @param l  The PropertyChangeListener to be added
	 */
	public synchronized void addPropertyChangeListener(String propertyName, java.beans.PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}

	/**
	 * Remove a PropertyChangeListener from the listener list.  This method
	 * should be used to remove PropertyChangeListeners that were registered
	 * for all properties.
	 *
	 * @param l  The PropertyChangeListener to be removed
	 */
	public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(l);
	}

	/**
	 * Remove a PropertyChangeListener for a specific property.
	 *
	 * @param propertyName  The name of the property that was listened on
	 * @param l  The PropertyChangeListener to be removed
	 */
	public synchronized void removePropertyChangeListener(String propertyName, java.beans.PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}

	/**
	 * Check if there are any listeners for a specific property.
	 *
	 * @param propertyName  The name of the property.
	 * @return <code>true</code> if there are one or more listeners
	 *          for the given property
	 */
	public synchronized boolean hasListeners(String propertyName)
	{
		return propertyChangeListeners.hasListeners(propertyName);
	}

	/**
	 * Fire an exisiting PropertyChangeEvent to any registered listeners.
	 *
	 * @param evt  The PropertyChangeEvent object
	 */
	public void firePropertyChange(java.beans.PropertyChangeEvent evt)
	{
		// Fires evt unchanged. Unlike doFirePropertyChange, a titre event fired this way does not
		// refresh the tree node, and M2kIhmListener callbacks are not called.
		propertyChangeListeners.firePropertyChange(evt);
	}

	/**
	 * Convenience method to fire a PropertyChangeEvent for a boolean property.
	 *
	 * @param propertyName  The name of the property
	 * @param oldValue  The previous value of the property
	 * @param newValue  The new value of the property
	 */
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{
		// Passes the values to PropertyChangeSupport, which fires nothing when they are equal.
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Convenience method to fire a PropertyChangeEvent for an integer property.
	 *
	 * @param propertyName  The name of the property
	 * @param oldValue  The previous value of the property
	 * @param newValue  The new value of the property
	 */
	public void firePropertyChange(String propertyName, int oldValue, int newValue)
	{
		// Passes the values to PropertyChangeSupport, which fires nothing when they are equal.
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Convenience method to fire a PropertyChangeEvent for an Object property.
	 *
	 * @param propertyName  The name of the property
	 * @param oldValue  The previous value of the property
	 * @param newValue  The new value of the property
	 */
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		// Goes straight to PropertyChangeSupport, so M2kIhmListener callbacks and the titre
		// refresh are both bypassed.
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	/** Adds a listener to the vector
	 *  @param l the listener to add
	 */
	public synchronized void addM2kIhmListener(fr.callarex.m2kihm.M2kIhmListener l)
	{
		// The Vector is created on first use, and getClassListeners treats null as no listeners.
		// Duplicates are kept, so a listener added twice is called twice.
		if (myClasseListeners == null)
			myClasseListeners = new Vector();
		myClasseListeners.addElement(l);
	}

	/** Remove a listener from the specified vector
	 *  @param l  the listener to remove
	 */
	public synchronized void removeM2kIhmListener(fr.callarex.m2kihm.M2kIhmListener l)
	{
		if (myClasseListeners == null)
		{
			return;
		}
		// Removes only the first occurrence, so a listener added twice must be removed twice.
		myClasseListeners.removeElement(l);
	}

	/**
	 * Add a VetoableChangeListener to the listener list.
	 * The listener is registered for all properties.
	 *
	 * @param l  The VetoableChangeListener to be added
	 */
	public synchronized void addVetoableChangeListener(java.beans.VetoableChangeListener l)
	{
		// Every setter consults these listeners first, before any M2kIhmListener veto callback.
		vetoableChangeListeners.addVetoableChangeListener(l);
	}

	/**
	 * Removes a VetoableChangeListener from the listener list.
	 * This removes a VetoableChangeListener that was registered
	 * for all properties.
	 *
	 * @param l  The VetoableChangeListener to be removed
	 */
	public synchronized void removeVetoableChangeListener(java.beans.VetoableChangeListener l)
	{
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}

	/** Obtention d'un vecteur contenant les listeners, si le changement est à effectuer
	 *  @param oldValue l'ancienne valeur de la propriété
	 *  @param newValue la nouvelle valeur de la propriété
	 *  @return le vecteur des listeners, null si les valeurs sont égales
	 */
	private Vector getClassListeners(Object oldValue, Object newValue)
	{
		// Equal non-null values mean there is nothing to report. A null on either side always
		// counts as a change, null to null included.
		if (oldValue != null && newValue != null)
		{
			if (oldValue.equals(newValue))
				return null;
		}
		Vector targets = null;
		// The copy is taken under the same lock as add and remove. Callers then loop over the copy
		// outside the lock, and a listener that adds or removes listeners does not disturb the
		// loop in progress.
		synchronized (this)
		{
			if (myClasseListeners != null)
				targets = (Vector) myClasseListeners.clone();
		}
		return targets;
	}

	/**
	 * Report a bound property update to any registered listeners.
	 * No event is fired if old and new are equal and non-null.
	 *  @param propertyName  The programmatic name of the property
	 *           that was changed.
	 *  @param oldValue  The old value, as an int
	 *  @param newValue  The new value, as an int
	 */
	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
	{
		// Boxing makes two equal ints compare equal, so no event is fired for them.
		doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
	}

	/**
	 * Report a bound property update to any registered listeners.
	 * No event is fired if old and new are equal and non-null.
	 *  @param propertyName  The programmatic name of the property
	 *           that was changed.
	 *  @param oldValue  The old value, as a boolean
	 *  @param newValue  The new value, as a boolean
	 */
	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{
		// Boolean.valueOf gives equal objects for equal values, so no event is fired when the
		// value does not change.
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}

	/**
	 * Report a bound property update to any registered listeners.
	 * No event is fired if old and new are equal and non-null.
	 *  @param propertyName  The programmatic name of the property
	 *           that was changed.
	 *  @param oldValue  The old value, as an object
	 *  @param newValue  The new value, as an object
	 */
	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		// PropertyChangeSupport skips the event when both values are non-null and equal.
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
		// Only a property named titre triggers TreeNodeSupport.updateNode on this object's node.
		if ("titre".equals(propertyName))
		{
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateNode(getTreeNode());
		}
	}

	/**
	 * Obtention du DefaultMutableTreeNode associé à l'objet
	 * @return le TreeNode crée pour l'objet
	 */
	public DefaultMutableTreeNode getTreeNode()
	{
		// The same node for the whole life of the object, because it is created once at field
		// initialisation.
		return treeNode;
	}

	/**
	 * Obtention d'un objet M2kIhm associé à un objet passé en paramètre
	 * Recherche dans le TreeNode du TreeNodeElement l'objet de type M2kIhm
	 * @param te L'objet faisant partie du tree ou lui-même de type M2kIhm
	 * @return Le M2kIhm associé à l'objet
	 */
	public static M2kIhm getM2kIhm(TreeNodeElement te)
	{
		// te must return a non-null node. Its user-object path runs from the root down to te's own
		// node.
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		// Scanning from the end returns the closest M2kIhm, which is te itself when te is one. The
		// result is null when no node in the path holds an M2kIhm.
		for (int i = path.length - 1; i >= 0; i--)
		{
			if (path[i] instanceof M2kIhm)
			{
				return (M2kIhm)path[i];
			}
		}
		return null;
	}

	/**
	 * Obtention index d'insertion d'un sous élément dans le DefaultMutableTreeNode de l'objet
	 * @param nomVar le nom de la variable insérée
	 * @param indexVar index de la variable si tableau
	 * @return l'index d'insertion
	 */
	protected int getInsertionIndex(String nomVar, int indexVar){
		// Counts the non-null children placed before nomVar in the order tableModelManager,
		// configurationLogiciel, chassis, m2kData, sourceManager. For example, chassis with only
		// configurationLogiciel set gives 1.
		int index = 0;
		if (nomVar.equals("tableModelManager")) //Position 0
		{
			return (index);
		}
		if (tableModelManager != null)
		{
			index++;
		}
		if (nomVar.equals("configurationLogiciel")) //Position 1
		{
			return (index);
		}
		if (configurationLogiciel != null)
		{
			index++;
		}
		if (nomVar.equals("chassis")) //Position 2
		{
			return (index);
		}
		if (chassis != null)
		{
			index++;
		}
		if (nomVar.equals("m2kData")) //Position 3
		{
			return (index);
		}
		if (m2kData != null)
		{
			index++;
		}
		if (nomVar.equals("sourceManager")) //Position 4
		{
			return (index);
		}
		if (sourceManager != null)
		{
			index++;
		}
		// Reached for names outside those five, such as dynamicViewers, and then gives the count
		// of all five non-null children.
		return (index);
	}

	/**
	 * Obtention d'une copie identique de l'objet
	 * @return l'objet cloné
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// super.clone gives a field-by-field copy. The six child objects are then replaced by
		// their own clones, and every other reference field still points at the same object as the
		// source.
		try
		{
			M2kIhm leclone;
			leclone = (M2kIhm)super.clone();
			if (tableModelManager != null)
			{
				leclone.tableModelManager = (TableModelManager)tableModelManager.clone();
			}
			if (configurationLogiciel != null)
			{
				leclone.configurationLogiciel = (ConfigurationLogiciel)configurationLogiciel.clone();
			}
			if (chassis != null)
			{
				leclone.chassis = (Chassis)chassis.clone();
			}
			if (m2kData != null)
			{
				leclone.m2kData = (M2kData)m2kData.clone();
			}
			if (sourceManager != null)
			{
				leclone.sourceManager = (SourceManager)sourceManager.clone();
			}
			if (dynamicViewers != null)
			{
				leclone.dynamicViewers = (DynamicViewers)dynamicViewers.clone();
			}
			return leclone;
		}
		catch (CloneNotSupportedException ce) {
			// Reported through AppliError and then rethrown to the caller.
			new AppliError(ce).processException();
			throw(ce);
		}
	}


	/**
	 * La valeur du hashCode n'est actuellement pas supportée
	 */
	public int hashCode()
	{
		// Always throws, so a HashMap or HashSet key, or any other code that asks for the hash of
		// an M2kIhm, fails with this exception.
		throw new RuntimeException("hashCode undefined !");
	}

	/**
	 * Test d'égalité sur le contenu (équivaut à setEqualTo)
	 * @return vrai si égalité, faux sinon
	 */
	public boolean equals(Object obj)
	{
		// The same reference is equal without any field being compared.
		if (this == obj)
			return true;
		if (obj == null || !(obj instanceof M2kIhm))
			return false;
		// The superclass is Object, which is not a DCloneable, so super.equals is not consulted.
		if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(M2kIhm.class.getSuperclass()))
			if (!super.equals(obj))
				return false;
		M2kIhm o = (M2kIhm)obj;
		// Element-wise comparison: both arrays null, or the same length with equal elements
		// position by position. A null element matches only a null element.
		if (systemPropertys == null)
		{
			if (o.systemPropertys != null)
				return false;
		}
		else {
			if (o.systemPropertys == null)
				return false;
			if (systemPropertys.length != o.systemPropertys.length)
				return false;
			for (int i = 0; i < systemPropertys.length; i++) {
				if (systemPropertys[i] == null) {
					if (o.systemPropertys[i] != null)
						return false;
				}
				else if (!systemPropertys[i].equals(o.systemPropertys[i]))
					return false;
			}
		}
		// Children are compared through their own equals methods.
		if (m2kTables == null)
			{
			if (o.m2kTables != null)
				return false;
			}
		else if (!m2kTables.equals(o.m2kTables))
			return false;
		if (this.tableModelManager == null)
		{
			if (o.tableModelManager != null)
				return false;
		}
		else if (!this.tableModelManager.equals(o.tableModelManager))
			return false;
		if (this.configurationLogiciel == null)
		{
			if (o.configurationLogiciel != null)
				return false;
		}
		else if (!this.configurationLogiciel.equals(o.configurationLogiciel))
			return false;
		if (this.chassis == null)
		{
			if (o.chassis != null)
				return false;
		}
		else if (!this.chassis.equals(o.chassis))
			return false;
		if (this.m2kData == null)
		{
			if (o.m2kData != null)
				return false;
		}
		else if (!this.m2kData.equals(o.m2kData))
			return false;
		if (this.sourceManager == null)
		{
			if (o.sourceManager != null)
				return false;
		}
		else if (!this.sourceManager.equals(o.sourceManager))
			return false;
		if (this.dynamicViewers == null)
		{
			if (o.dynamicViewers != null)
				return false;
		}
		else if (!this.dynamicViewers.equals(o.dynamicViewers))
			return false;
		// Strings are compared raw, before macro expansion. passWord, titre, toolTip and idNum are
		// not compared, and the constants are the same for every instance.
		if (nomIconBlue == null)
		{
			if (o.nomIconBlue != null)
				return false;
		}
		else if (!nomIconBlue.equals(o.nomIconBlue))
			return false;
		if (nomTrajectoire3 == null)
		{
			if (o.nomTrajectoire3 != null)
				return false;
		}
		else if (!nomTrajectoire3.equals(o.nomTrajectoire3))
			return false;
		if (nomTrajectoire2 == null)
		{
			if (o.nomTrajectoire2 != null)
				return false;
		}
		else if (!nomTrajectoire2.equals(o.nomTrajectoire2))
			return false;
		if (nomTrajectoire1 == null)
		{
			if (o.nomTrajectoire1 != null)
				return false;
		}
		else if (!nomTrajectoire1.equals(o.nomTrajectoire1))
			return false;
		if (nomIconRed == null)
		{
			if (o.nomIconRed != null)
				return false;
		}
		else if (!nomIconRed.equals(o.nomIconRed))
			return false;
		if (modelePvWord == null)
		{
			if (o.modelePvWord != null)
				return false;
		}
		else if (!modelePvWord.equals(o.modelePvWord))
			return false;
		if (runstringNotepad == null)
		{
			if (o.runstringNotepad != null)
				return false;
		}
		else if (!runstringNotepad.equals(o.runstringNotepad))
			return false;
		if (runstringWord == null)
		{
			if (o.runstringWord != null)
				return false;
		}
		else if (!runstringWord.equals(o.runstringWord))
			return false;
		if (appliVersionInterne == null)
		{
			if (o.appliVersionInterne != null)
				return false;
		}
		else if (!appliVersionInterne.equals(o.appliVersionInterne))
			return false;
		if (nomIconGreen == null)
		{
			if (o.nomIconGreen != null)
				return false;
		}
		else if (!nomIconGreen.equals(o.nomIconGreen))
			return false;
		// Plain int comparison, done last.
		if (blocWritingSizeKo != o.blocWritingSizeKo)
			return false;
		return true;
	}

	/**
	 * Mise à jour par copie identique de l'objet depuis l'objet donné en paramètre
	 * @param objclone l'objet à copier
	 */
	public void setEqualTo(Object objclone)
	{
		try
		{
			// objclone must be an M2kIhm. Anything else throws a ClassCastException, which the
			// catch below does not handle.
			M2kIhm o = (M2kIhm) objclone;
			// The array and m2kTables are taken by reference, so both objects share them
			// afterwards.
			this.setSystemPropertys(o.systemPropertys);
			this.setM2kTables(o.m2kTables);
			// Three cases for each child. When only o has one, a new child is made by the factory
			// and filled from it. When only this has one, it is set to null. When both have one, o
			// is copied into the existing child, so its object and tree node stay in place.
			if (this.tableModelManager == null)
			{
				if (o.tableModelManager != null)
				{
					TableModelManager c = TablemodelmanagerFactory.createTableModelManager();
					c.setEqualTo(o.tableModelManager);
					this.setTableModelManager(c);
				}
			}
			else if (o.tableModelManager == null)
			{
				this.setTableModelManager(null);
			}
			else
			{
				this.tableModelManager.setEqualTo(o.tableModelManager);
			}
			if (this.configurationLogiciel == null)
			{
				if (o.configurationLogiciel != null)
				{
					ConfigurationLogiciel c = ConfigurationlogicielFactory.createConfigurationLogiciel();
					c.setEqualTo(o.configurationLogiciel);
					this.setConfigurationLogiciel(c);
				}
			}
			else if (o.configurationLogiciel == null)
			{
				this.setConfigurationLogiciel(null);
			}
			else
			{
				this.configurationLogiciel.setEqualTo(o.configurationLogiciel);
			}
			if (this.chassis == null)
			{
				if (o.chassis != null)
				{
					Chassis c = ChassisFactory.createChassis();
					c.setEqualTo(o.chassis);
					this.setChassis(c);
				}
			}
			else if (o.chassis == null)
			{
				this.setChassis(null);
			}
			else
			{
				this.chassis.setEqualTo(o.chassis);
			}
			if (this.m2kData == null)
			{
				if (o.m2kData != null)
				{
					M2kData c = M2kdataFactory.createM2kData();
					c.setEqualTo(o.m2kData);
					this.setM2kData(c);
				}
			}
			else if (o.m2kData == null)
			{
				this.setM2kData(null);
			}
			else
			{
				this.m2kData.setEqualTo(o.m2kData);
			}
			if (this.sourceManager == null)
			{
				if (o.sourceManager != null)
				{
					SourceManager c = SourcemanagerFactory.createSourceManager();
					c.setEqualTo(o.sourceManager);
					this.setSourceManager(c);
				}
			}
			else if (o.sourceManager == null)
			{
				this.setSourceManager(null);
			}
			else
			{
				this.sourceManager.setEqualTo(o.sourceManager);
			}
			if (this.dynamicViewers == null)
			{
				if (o.dynamicViewers != null)
				{
					DynamicViewers c = DynamicviewersFactory.createDynamicViewers();
					c.setEqualTo(o.dynamicViewers);
					this.setDynamicViewers(c);
				}
			}
			else if (o.dynamicViewers == null)
			{
				this.setDynamicViewers(null);
			}
			else
			{
				this.dynamicViewers.setEqualTo(o.dynamicViewers);
			}
			// Every copy goes through the setters, so vetoes and listeners apply; passWord is not
			// copied.
			this.setNomIconBlue(o.nomIconBlue);
			this.setNomTrajectoire3(o.nomTrajectoire3);
			this.setNomTrajectoire2(o.nomTrajectoire2);
			this.setNomTrajectoire1(o.nomTrajectoire1);
			this.setNomIconRed(o.nomIconRed);
			this.setModelePvWord(o.modelePvWord);
			this.setRunstringNotepad(o.runstringNotepad);
			this.setRunstringWord(o.runstringWord);
			this.setAppliVersionInterne(o.appliVersionInterne);
			this.setNomIconGreen(o.nomIconGreen);
			this.setBlocWritingSizeKo(o.blocWritingSizeKo);
		}
		catch (java.beans.PropertyVetoException pe) {
			// A veto stops the copy at that property. Earlier properties are already copied, later
			// ones keep their old values, and the exception is reported rather than thrown.
			new AppliError(pe).processException();
		}
	}

	/**
	 * Test sur l'égalité d'une propriété donnée
	 * @param propertyname Le nom de la propriété à tester
	 * @return true si identique, false sinon
	 */
	public boolean isEqualProperty(String propertyname)
	{
		// Returns true for each listed bean property name, constants included, and false for any
		// other name, such as passWord or titre.
		if ("systemPropertys".equals(propertyname)) return(true);
		if ("m2kTables".equals(propertyname)) return(true);
		if ("tableModelManager".equals(propertyname)) return(true);
		if ("configurationLogiciel".equals(propertyname)) return(true);
		if ("chassis".equals(propertyname)) return(true);
		if ("m2kData".equals(propertyname)) return(true);
		if ("sourceManager".equals(propertyname)) return(true);
		if ("dynamicViewers".equals(propertyname)) return(true);
		if ("nomIconBlue".equals(propertyname)) return(true);
		if ("dataDefault".equals(propertyname)) return(true);
		if ("nomTrajectoire3".equals(propertyname)) return(true);
		if ("nomTrajectoire2".equals(propertyname)) return(true);
		if ("nomTrajectoire1".equals(propertyname)) return(true);
		if ("dirSourceManager".equals(propertyname)) return(true);
		if ("nomIconRed".equals(propertyname)) return(true);
		if ("acquisitionTmpDefault".equals(propertyname)) return(true);
		if ("modelePvWord".equals(propertyname)) return(true);
		if ("appliVersion".equals(propertyname)) return(true);
		if ("runstringNotepad".equals(propertyname)) return(true);
		if ("appliName".equals(propertyname)) return(true);
		if ("dirImg".equals(propertyname)) return(true);
		if ("runstringWord".equals(propertyname)) return(true);
		if ("appliVersionInterne".equals(propertyname)) return(true);
		if ("nomIconGreen".equals(propertyname)) return(true);
		if ("blocWritingSizeKo".equals(propertyname)) return(true);
		if ("dirDataInOut".equals(propertyname)) return(true);
		if ("dirDataDefault".equals(propertyname)) return(true);
		return(false);
	}

	/**
	 *  Méthode appelée lors d'un évènement xml
	 */
	public void xmlEvent(XmlEvent xev)
	{
		// Forwards the event to each non-null child in tree-slot order, then to dynamicViewers.
		// This object does nothing else with the event.
		if (tableModelManager != null)
		{
			tableModelManager.xmlEvent(xev);
		}
		if (configurationLogiciel != null)
		{
			configurationLogiciel.xmlEvent(xev);
		}
		if (chassis != null)
		{
			chassis.xmlEvent(xev);
		}
		if (m2kData != null)
		{
			m2kData.xmlEvent(xev);
		}
		if (sourceManager != null)
		{
			sourceManager.xmlEvent(xev);
		}
		if (dynamicViewers != null)
		{
			dynamicViewers.xmlEvent(xev);
		}
	}

	/**
	 * Plain assignment: no listener is notified.
	 */
	public void setTitre(String titre)
	{
		this.titre = titre;
	}

	/**
	 * Plain assignment: no listener is notified.
	 */
	public void setTooltip(String tooltip)
	{
		this.toolTip = tooltip;
	}

	public void releaseComponentEditor(java.awt.Component c)
	{
		// Without a support object no editor was ever built, so there is nothing to release.
		if (componentEditorSupport != null)
		{
			componentEditorSupport.releaseComponentEditor(c);
		}
	}

	public void setDatasAvailable() throws AppliError
	{
		// Creates the support on first use, in the same way as getComponentEditor.
		if (componentEditorSupport == null)
		{
			componentEditorSupport = createEditorSupport();
		}
		componentEditorSupport.setItemAvailable(this, true);
	}

	public void revokeDatas() throws AppliError
	{
		// Without a support object no items were made available, so there is nothing to revoke.
		if (componentEditorSupport == null)
		{
			return;
		}
		componentEditorSupport.revokeItems();
	}

	public String getTitre()
	{
		return titre;
	}

	public String getToolTip()
	{
		return toolTip;
	}

	/**
	 * Obtention de l'objet permettant la création de l'éditeur
	 * @return objet permettant la création de l'éditeur
	 */
	protected DefaultGetComponentSupport createEditorSupport()
	{
		// Each call builds a new support object, so callers keep the result in
		// componentEditorSupport; subclasses can return another type.
		return new M2kIhmEditorSupport();
	}

	/**
	 * Obtention d'un éditeur des champs (ObjEditor)
	 * @return le composant swing contenant l'éditeur
	 */
	public java.awt.Component getComponentEditor()
	{
		if (componentEditorSupport == null)
		{
			componentEditorSupport = createEditorSupport();
		}
		// The support builds the editor from this object, using the item list and producer names
		// of M2kIhmEditorSupport.
		return componentEditorSupport.getComponentEditor(this);
	}

	public boolean isReleasableComponentEditor(java.awt.Component c)
	{
		// With no editor built yet, any component counts as releasable.
		if (componentEditorSupport == null)
		{
			return true;
		}
		return componentEditorSupport.isReleasableComponentEditor(c);
	}

	public boolean isDatasAvailable()
	{
		// Reports false until a support object exists; after that, the support decides.
		if (componentEditorSupport == null)
		{
			return false;
		}
		return componentEditorSupport.isItemsAvailable();
	}

	public fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales()
	{
		// Always null, so callers must handle a null action array.
		return null;
	}

	public fr.ralbetor.javax.swing.DAbstractAction[] getActionsIhm()
	{
		// Always null, like getActionsGenerales.
		return null;
	}

	public ImageIcon getImageIcon()
	{
		// A new ImageIcon is built from the URL on every call.
		if (iconFileName != null)
		{
			return new ImageIcon(iconFileName);
		}
		return(null);
	}

	public String toString()
	{
		// Gives, for example, fr.callarex.m2kihm.M2kIhm@3 for the third instance created. Using
		// idNum avoids relying on hashCode, which throws.
		return getClass().getName() + '@' + Integer.toString(this.idNum);
	}

	/**
	 * Objet gérant un éditeur de champs
	 */
	public static class M2kIhmEditorSupport extends fr.ralbetor.ibviewer.DefaultGetComponentSupport
	{
		/**
		 * Returns the same static list for every dataSrc: 20 specs, one per property name, all
		 * IbImmediateDataItem except blocWritingSizeKo, which is IbImmNumberDataItem.
		 */
		protected fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec[] getDataItemList(Object dataSrc)
		{
			return(M2KIHMeditorItemList);
		}
		protected java.awt.Component getEditor(Object dataSrc)
		{
			// Returns null whatever dataSrc is.
			return(null);
		}

		protected String[] getObjDataProducerNames(Object dataSrc)
		{
			// Names the child properties whose objects supply editor data; here that is
			// configurationLogiciel only.
			return(M2KIHMObjDataProducerNames);
		}

	};

}
