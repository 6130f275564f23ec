/*
 * Builds the parameter trees used for reports and for the viewer, and turns each parameter of one
 * salvo into display text. The ident enum names every node; section nodes only group parameter
 * nodes, and the two factory methods assemble NodeReportingCiva trees whose labels come from the
 * resource bundle. An instance is bound to one RafaleParameters and one salvo number. getParameter
 * with worker data first re-resolves the salvo, from the application's live data unless a salvo
 * was passed at construction, and then matches the item name string against the ident names.
 * Missing data gives the localized "notavailable" text, while a name that matches no branch gives
 * null, and OffsetCartographique formats the primary and secondary axis offsets from the salvo's
 * control and the acquisition scenario.
 */
package fr.callarex.tools;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdataextend.CartographiqueAxis;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.FiltresFir;
import fr.callarex.configurationdecontroleextend.TrajectoireEx;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import fr.callarex.rafaleparameters.RafaleParameters;
import fr.callarex.reportingextend.NodeReporting;
import fr.callarex.reportingextend.ReportingWorker;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CivaSourceReporting {

	
	/**
	 * Each constant's name() is both the node id and, lowercased, the resource key for its label,
	 * so renaming a constant changes the key it looks up; ordinals follow declaration order, so
	 * reordering constants changes the ids that getParametersId returns.
	 */
	public static enum  ident {
		Viewer,Report, Probe, Probe_Type, Probe_Frequency, Probe_Bandwidth, Number_Of_Elements, First_Active_Element, Pitch, Gap, Elevation, Probe_Position, Probe_Orientation, 
		Wedge, Index_Point, Refracted_Angle, Height, Focal_Laws, Active_Aperture, Number_Of_Sequence, Refracted_Angle_Specimen, Emergence_Point , Polarity_Velocity,Type_Of_Focal_Law_Emission,
		Type_Of_Focal_Law_Emission_Details,Type_Of_Focal_Law_Reception,Type_Of_Focal_Law_Reception_Details, 
		Acquisition_Parameters,Base_Gain, Excitation_Voltage, PRF, Sampling_Frequency, Time_Base_Start, Time_Base_Range, Fir, Averaging, Data_Sampling, Tofd_Parameters,
		Equipment, Brand_Model, Serial_Number, Software_Release,
		
		CartographicOffset, PrimaryAxisOffset, SecondaryAxisOffset;
		/**
		 * Section nodes are Viewer, Report, Probe, Focal_Laws, Acquisition_Parameters, Equipment,
		 * CartographicOffset and Wedge; every other constant, Tofd_Parameters included, counts as
		 * a parameter.
		 */
		public static boolean isParameter(ident value){ // false for section nodes
			switch (value){
			case Viewer:
			
			
			case Report:
			case Probe:
			case Focal_Laws:
			case Acquisition_Parameters:
			case Equipment:
			case CartographicOffset:
			case Wedge:
				return false;
			default: return true;
			}
		}
		/**
		 * Collects, in declaration order, the ordinal of each parameter constant as a short; a
		 * second loop copies the boxed list into a primitive array, so the array length equals the
		 * number of parameter constants.
		 */
		public static short[] getParametersId(){
			ident[] tabValues = values();
			ArrayList <Short> list = new ArrayList<Short>();
			for (ident val : tabValues){
				if (isParameter(val)){
					list.add((short) val.ordinal());
				}	
			}
			short[] param = new short [list.size()];
			int i=0;
			for (Short val : list)
				param[i++] = val;
			return param;			
		}
		
		/**
		 * Scans values() for a matching ordinal instead of indexing, so an ordinal that is
		 * negative or past the last constant raises this RuntimeException rather than an
		 * ArrayIndexOutOfBoundsException.
		 */
		public static ident getIdent(int ordinal){
			ident[] tabValues = values();
			for (ident val : tabValues){
				if (val.ordinal() == ordinal)
					return val;	
			}	
			throw new RuntimeException("Ordinal not found");	
		}
	}
	
	
	
	/**
	 * A report tree node tied to an ident constant, with an extra per-shot flag; in
	 * createNodeViewer only Refracted_Angle_Specimen and Emergence_Point set that flag, and those
	 * are the two items that getParameter reads from a specific sequence and shot.
	 */
	public static class NodeReportingCiva extends NodeReporting{
		/**
		 * Fixed at construction; the constructors without the flag default it to false.
		 */
		private final boolean updateByShot;
		
		public NodeReportingCiva(ident id) {
			this(id,res.getString(id.name().toLowerCase()), false);
		}
		public NodeReportingCiva(ident id, String name){
			this(id, name, false);
		}	
		public NodeReportingCiva(ident id, boolean updateByShot) {
			this(id,res.getString(id.name().toLowerCase()), updateByShot);
		}
		/**
		 * Every other constructor ends here; the ident's name() is handed to the superclass as the
		 * node id and name as the display label.
		 */
		public NodeReportingCiva(ident id, String name, boolean updateByShot){
			super(id.name(), name);
			this.updateByShot = updateByShot;	
		}
		

		/**
		 * Loads the label lazily from the resource bundle, keyed by the inherited id, whenever no
		 * label has been set yet; once loaded it is cached in the field.
		 */
		@Override
		public String getLabel() {
			if (label == null)
				label = res.getString(id);
			return label;
		}

		public boolean isUpdateByShot() {
			return updateByShot;
		}
		
	}	
	
	/**
	 * Report tree: Probe, Wedge, Focal_Laws and Acquisition_Parameters sit as direct children of
	 * Report. Unlike the viewer tree it lists Probe_Bandwidth, Elevation and the reception focal
	 * law rows, and it has no Equipment, orientation or cartographic offset rows.
	 */
	public static NodeReporting createDefault(){ 
	
		return new NodeReportingCiva (ident.Report)
				.add(new NodeReportingCiva(ident.Probe)
						.add(new NodeReportingCiva(ident.Probe_Type))
						.add(new NodeReportingCiva(ident.Probe_Frequency))
						.add(new NodeReportingCiva(ident.Probe_Bandwidth))
						.add(new NodeReportingCiva(ident.Number_Of_Elements))
						.add(new NodeReportingCiva(ident.Pitch))
						.add(new NodeReportingCiva(ident.Gap))
						.add(new NodeReportingCiva(ident.Elevation))
						.add(new NodeReportingCiva(ident.Probe_Position))
				)
				.add(new NodeReportingCiva (ident.Wedge)
						.add(new NodeReportingCiva (ident.Index_Point))
						.add(new NodeReportingCiva (ident.Refracted_Angle))
						.add(new NodeReportingCiva (ident.Height))
				)
				.add(new NodeReportingCiva (ident.Focal_Laws)
						.add(new NodeReportingCiva (ident.Active_Aperture))
						.add(new NodeReportingCiva (ident.Number_Of_Sequence))
						.add(new NodeReportingCiva (ident.First_Active_Element))
						.add(new NodeReportingCiva (ident.Type_Of_Focal_Law_Emission))
						.add(new NodeReportingCiva (ident.Type_Of_Focal_Law_Emission_Details))
						.add(new NodeReportingCiva (ident.Type_Of_Focal_Law_Reception))
						.add(new NodeReportingCiva (ident.Type_Of_Focal_Law_Reception_Details)))
				.add(new NodeReportingCiva (ident.Acquisition_Parameters)
						.add(new NodeReportingCiva (ident.Base_Gain))
						.add(new NodeReportingCiva (ident.Excitation_Voltage))
						.add(new NodeReportingCiva (ident.PRF))
						.add(new NodeReportingCiva (ident.Sampling_Frequency))
						.add(new NodeReportingCiva (ident.Time_Base_Start))
						.add(new NodeReportingCiva (ident.Time_Base_Range))
						.add(new NodeReportingCiva (ident.Fir))
						.add(new NodeReportingCiva (ident.Averaging))
						.add(new NodeReportingCiva (ident.Data_Sampling))
						.add(new NodeReportingCiva (ident.Tofd_Parameters)));
	}
	
	/**
	 * Viewer tree: Equipment comes first, and Wedge and CartographicOffset are nested inside Probe
	 * rather than placed beside it. The two per-shot focal law rows are flagged true, and the two
	 * emission rows get explicit labels taken from other resource keys instead of their lowercased
	 * names.
	 */
	public static NodeReporting createNodeViewer(){
		return new NodeReportingCiva (ident.Viewer)
				.add(new NodeReportingCiva(ident.Equipment)
						.add(new NodeReportingCiva(ident.Brand_Model))
						.add(new NodeReportingCiva(ident.Serial_Number))
						.add(new NodeReportingCiva(ident.Software_Release)))
				
				.add(new NodeReportingCiva(ident.Probe)
						.add(new NodeReportingCiva(ident.Probe_Type))
						.add(new NodeReportingCiva(ident.Probe_Frequency))
						.add(new NodeReportingCiva(ident.Number_Of_Elements))
						.add(new NodeReportingCiva(ident.Pitch))
						.add(new NodeReportingCiva(ident.Gap))
						
						.add(new NodeReportingCiva(ident.Probe_Position))
						.add(new NodeReportingCiva(ident.Probe_Orientation))
						.add(new NodeReportingCiva (ident.Wedge)
								.add(new NodeReportingCiva (ident.Index_Point))
								.add(new NodeReportingCiva (ident.Refracted_Angle)) 
								.add(new NodeReportingCiva (ident.Height)))
						.add(new NodeReportingCiva (ident.CartographicOffset)
								.add(new NodeReportingCiva (ident.PrimaryAxisOffset)) 
								.add(new NodeReportingCiva (ident.SecondaryAxisOffset))))
						
	
				.add(new NodeReportingCiva (ident.Focal_Laws)
				
						.add(new NodeReportingCiva (ident.Active_Aperture))
						.add(new NodeReportingCiva (ident.Number_Of_Sequence))
						.add(new NodeReportingCiva (ident.First_Active_Element))
						.add(new NodeReportingCiva (ident.Refracted_Angle_Specimen, true))
						.add(new NodeReportingCiva (ident.Emergence_Point, true))   
						.add(new NodeReportingCiva (ident.Polarity_Velocity))   
								
						.add(new NodeReportingCiva (ident.Type_Of_Focal_Law_Emission, res.getString("type_of_focal_law")))
						.add(new NodeReportingCiva (ident.Type_Of_Focal_Law_Emission_Details, res.getString("focalLawParameters"))))
				
				.add(new NodeReportingCiva (ident.Acquisition_Parameters)
						.add(new NodeReportingCiva (ident.Base_Gain))
						.add(new NodeReportingCiva (ident.Excitation_Voltage))
						.add(new NodeReportingCiva (ident.PRF))
						.add(new NodeReportingCiva (ident.Sampling_Frequency))
						.add(new NodeReportingCiva (ident.Time_Base_Start))
						.add(new NodeReportingCiva (ident.Time_Base_Range))
						.add(new NodeReportingCiva (ident.Fir))
						.add(new NodeReportingCiva (ident.Averaging))
						.add(new NodeReportingCiva (ident.Data_Sampling))
						.add(new NodeReportingCiva (ident.Tofd_Parameters)));	
							
	}
	
	/** PARAM **/
	private final RafaleParameters rafaleParam;
	/**
	 * Index of the salvo within control zone 0 that initRafale looks up.
	 */
	private final int numSalvo;
	
	/**
	 * Static bundles used by the instance tables below, so they are already loaded when each
	 * instance fills its arrays.
	 */
	private static DresourceBundle resReportPdf = DresourceBundle.getBundle(ReportPdf.class);
	private static DresourceBundle res = DresourceBundle.getBundle(CivaSourceReporting.class);
	private static DresourceBundle resGEditor = DresourceBundle.getBundle(ParametresGEditor.class);
			

	/**
	 * Device name table indexed directly by the device type code from the data root; code 0 maps
	 * to an empty string, and some codes share the same name.
	 */
	private final String[] typeElec={ "",
			"PCI LECOEUR",
			"PCI VDATA",
			"MultiX 64",
			"Multi2000",
			"Pocket 8x32",
			"MultiX 128", 
			"MultiX BF", 
			"Pocket 16x64", 
			"MultiX CF", 
			"MultiX BF", 
			"MultiX Pocket", 
			"MultiX++", 
			"MultiX++",
			"MultiX CF",
			"MultiX WM",
			"MultiX WM",
			"Pocket_8x32" ,
			"MultiX EMAT" ,
			"Panther",
			"Panther_Mux"
	};
	/**
	 * Probe type names indexed by RafaleParameters.getProbeType(), seven entries for codes 0 to 6.
	 */
	private final String[] typeProbe={
			resReportPdf.getString("monoelement"),
			resReportPdf.getString("lineaire") , 
			resReportPdf.getString("matriciel") ,
			resReportPdf.getString("circulaire"),
			resReportPdf.getString("elliptique") ,
			resReportPdf.getString("bielliptique") ,
			resReportPdf.getString("lineairemask")			
	};

	/**
	 * Emission focal law names indexed by getTypeFocalisationEmission(); it holds 14 entries, so
	 * its positions from 8 upward differ from the reception table below.
	 */
	private final String[] typeFocalLawEmission={
			resReportPdf.getString("focalisationPoint"),
			resReportPdf.getString("focalisationDevAngulaire"),
			resReportPdf.getString("focalisationProfAngle"),
			resReportPdf.getString("focalisationDiffPoints"), 
			resReportPdf.getString("focalisationPlusProfondeurs"),
			resReportPdf.getString("focalisationDiffBalAngProf"),
			resReportPdf.getString("focalisationBalayageAng"), 
			resReportPdf.getString("focalisationBalayageAngProf"), 
			resReportPdf.getString("focalisationCylindrique"), 
			resReportPdf.getString("focalisationBalayageAngProf"),
			resReportPdf.getString("focalisationAngleDistance"),
			resReportPdf.getString("focalisationPointOG"),
			resReportPdf.getString("focalisationManuelle"),
			resReportPdf.getString("pasDeFocalisation")			
	};
	
	/**
	 * These values match positions in typeFocalLawReception: for example 8 is
	 * focalisationEnToutPoint and 16 is pasDeFocalisation.
	 */
	public static final int TYPEFOCALISATION_focalisationEnToutPoint=8;
	public static final int TYPEFOCALISATION_focalisationCylindrique=9;
	public static final int TYPEFOCALISATION_focalisationBalAngProfRepCapteur=10;
	public static final int TYPEFOCALISATION_focalisationBalayageAngleDistance=11;
	public static final int TYPEFOCALISATION_focalisationPointOG=12;
	public static final int TYPEFOCALISATION_focalisationDynamique=13;
	public static final int TYPEFOCALISATION_focalisationManuelle=14;
	public static final int TYPEFOCALISATION_sommeSynchro=15;
	public static final int TYPEFOCALISATION_pasDeFocalisation=16;
	
	
	/**
	 * Reception focal law names indexed by getTypeFocalisationReception(), 17 entries for codes 0
	 * to 16.
	 */
	private final String[] typeFocalLawReception={
			resReportPdf.getString("focalisationPoint"),
			resReportPdf.getString("focalisationDevAngulaire"),
			resReportPdf.getString("focalisationProfAngle"),
			resReportPdf.getString("focalisationDiffPoints"), 
			resReportPdf.getString("focalisationPlusProfondeurs"),
			resReportPdf.getString("focalisationDiffBalAngProf"),
			resReportPdf.getString("focalisationBalayageAng"), 
			resReportPdf.getString("focalisationBalayageAngProf"), 
			resReportPdf.getString("focalisationEnToutPoint"),
			resReportPdf.getString("focalisationCylindrique"), 
			resReportPdf.getString("focalisationBalayageAngProf"),
			resReportPdf.getString("focalisationAngleDistance"),
			resReportPdf.getString("focalisationPointOG"),
			resReportPdf.getString("focalisationDynamique"),
			resReportPdf.getString("focalisationManuelle"),
			resReportPdf.getString("focalisationSommeSynchro"),
			resReportPdf.getString("pasDeFocalisation")
	};
	

	/**
	 * FIR filter names indexed by FiltresFir.getTypeFiltre(), codes 0 to 3.
	 */
	private final String[] TYPEFILTRE = { 
			resReportPdf.getString("noFilter"),
			resReportPdf.getString("passBasTitle"),
			resReportPdf.getString("passBandeTitle"),
			resReportPdf.getString("enveloppeTitle"),
			};
	
	private OffsetCartographique offsetCarto; // initiaison lors de initRafale
	/** TOOLS **/
	private final DecimalFormat df = new DecimalFormat("0.0#");
	/**
	 * Always one decimal, used only for the summed gain, e.g. 26.5 gives "26.5".
	 */
	private final DecimalFormat gainFormat = new DecimalFormat("0.0");
	/** DATA **/
	private Rafale rafale;
	private M2kData root;
	/**
	 * Salvo fixed at construction; null means initRafale fetches the salvo from the running
	 * application on every refresh.
	 */
	private final Rafale rafaleInit;

	
	/**
	 * Live mode: no salvo is fixed, so root and rafale are looked up from the application by
	 * initRafale here and again on each refresh.
	 */
	public CivaSourceReporting(RafaleParameters rp, int numSalvo){
		this.rafaleParam = rp;
		this.numSalvo = numSalvo;
		
		this.rafaleInit = null;
		initRafale(null);
	}
	
	/**
	 * Fixed mode: root must be assigned before initRafale, because that call builds
	 * OffsetCartographique from root; if root were still null the constructor would throw, and the
	 * catch would leave rafale null.
	 */
	public CivaSourceReporting(RafaleParameters rp, int numSalvo, Rafale raf, M2kData root){
		this.rafaleParam = rp;
		this.numSalvo = numSalvo;
		this.rafaleInit = raf;
		this.root = root;
		initRafale(null);
	}

	/** INIT FUNCTION **/
	private void initRafale(ReportingWorker.Datas datas){
		
		try{
			// In live mode the datas argument picks the source: settingSide reads the active
			// setting of the control configuration, while null datas or acquisition side reads the
			// source manager's current US setting; both take zone 0 and salvo numSalvo.
			if (rafaleInit == null){
				root = M2k.getIhmStatic().getM2kData();	
				if (datas != null && datas.settingSide)
					rafale = root.getConfigurationDeControle().getReglageActif().getControle().getControleZones(0).getRafales(numSalvo);
				else
					rafale = 	((SourceManagerEx) M2k.getIhmStatic().getSourceManager()).getReglageUSCour().getControle().getControleZones(0).getRafales(numSalvo);
				// Rebuilt on every live refresh so the offsets follow the salvo just fetched.
				offsetCarto = null;
				offsetCarto = new OffsetCartographique(rafale, root);
			} else{
				// In fixed mode the offset helper is built once and then reused; it is rebuilt
				// only after a failure has set it back to null.
				rafale = rafaleInit;
				if (offsetCarto == null)
					offsetCarto = new OffsetCartographique(rafale, root);
			}				
		}catch(Exception e){
			// Any failure along the lookup chain clears both fields together, so whenever rafale
			// is non-null the offset helper is non-null as well.
			rafale = null; // no rafale
			offsetCarto = null;
		}
		
	}
	
	
	
	public RafaleParameters getRafaleParam(){
		return rafaleParam;
	}
	public int getSalvoId() {
		return  numSalvo;
	}

	// retrieve field also when updating
	public String getParameter(String item, ReportingWorker.Datas datas){
		// Refreshes rafale and root on every call so that live values follow the current setting;
		// in fixed mode this only reuses the stored salvo.
		initRafale(datas);
		// Local copy, so the branches below all read the same salvo.
		Rafale rafale = this.rafale;
		if (rafale == null)
			return resReportPdf.getString("notavailable");
		// Reads the reception angle of shot datas.numShot in sequence datas.numSeq; any lookup
		// failure, including an out-of-range index, is caught and reported as "notavailable".
		if (item.equals(ident.Refracted_Angle_Specimen.name())){ // "Refracted_Angle_Specimen"
			String value = "";
			try { 
				double angle=rafale.getSequences(datas.numSeq).getTirs(datas.numShot).getReception().getAngleDeg(); 
				// Only focal law types 1, 2, 6 and 7 show the angle, e.g. 45.0 with type 2 gives
				// "45.0 deg"; any other type gives "notavailable" even when the angle was read.
				switch (rafaleParam.getTypeFocalLaw()){
				case 1:
				case 2:
				case 6:
				case 7:	
					value = df.format(angle)+" deg";
					break;
				default:
					value=resReportPdf.getString("notavailable");
					break;
				}	
			}catch(Exception e){
				value=resReportPdf.getString("notavailable");
			}				
			return value;
		}
		// Uses the first point of the probe path for the same sequence and shot, output as three
		// lines, e.g. "X : 1.5 mm\nY : 0.0 mm\nZ : -2.25 mm".
		if (item.equals(ident.Emergence_Point.name())){ // "Emergence_Point"
			StringBuffer buffer = new StringBuffer();
			try{
				// Each coordinate is narrowed to float before formatting; the format keeps at most
				// two decimals anyway.
				float x=(float) rafale.getSequences(datas.numSeq).getTirs(datas.numShot).getReception().getTrajetSonde().getPathLXs(0); 
				float y=(float) rafale.getSequences(datas.numSeq).getTirs(datas.numShot).getReception().getTrajetSonde().getPathLYs(0); 
				float z=(float) rafale.getSequences(datas.numSeq).getTirs(datas.numShot).getReception().getTrajetSonde().getPathLZs(0); 
				buffer.append("X");
				buffer.append(" : ");
				buffer.append(df.format(x));
				buffer.append(" mm");
				buffer.append("\n");
				buffer.append("Y");
				buffer.append(" : ");
				buffer.append(df.format(y));
				buffer.append(" mm");
				buffer.append("\n");
				buffer.append("Z");
				buffer.append(" : ");
				buffer.append(df.format(z));
				buffer.append(" mm");
			}catch(Exception e){
				return resReportPdf.getString("notavailable");
			}
			return buffer.toString();
		}
		// For these three equipment items, datas must be non-null because it is read outside any
		// try block. Acquisition side reads from the configuration, which needs root to be an
		// M2kDataEx; otherwise the values come from the data root or the application.
		if (item.equals(ident.Brand_Model.name())){ // "Brand_Model"
			if (datas.acquisitionSide)
				return typeElec[((M2kDataEx)root).getDeviceTypeFromConfig()];
			else
				return typeElec[root.getTypeAppareil()];
		}
		if (item.equals(ident.Serial_Number.name())){ // "Serial_Number"
			if (datas.acquisitionSide)
				return Integer.toString(((M2kDataEx)root).getDeviceIdFromConfig());
			else 
				return Integer.toString(root.getNumAppareil());
		}
		if (item.equals(ident.Software_Release.name())){ // "Software_Release"
			if (datas.acquisitionSide)
				return root.getVersionStr();
			else 
				return M2k.getIhmStatic().getAppliVersion();
		}
		// Every other item, including all the per-salvo and probe parameters, is handled by the
		// shared formatter with the freshly resolved salvo.
		return getParameter(item, rafale);
	}

	/**
	 * Uses the salvo cached by the last refresh without re-resolving it; Refracted_Angle_Specimen
	 * and Emergence_Point are not handled here and return null.
	 */
	public String getParameter(String item){
		return getParameter(item, rafale);
	}
	
	public static String getParameterIdLocalized(String id){
		return res.getString(id.toLowerCase()); // resource keys are the lowercase enum names
	}


	/**
	 * A chain of name comparisons; a name that matches no branch, such as a section node name,
	 * returns null, and a null salvo returns "notavailable" for every item.
	 */
	private String getParameter(String item, Rafale rafale){

		String value = null;

		if (rafale == null)
			value = resReportPdf.getString("notavailable");  	
		else if (item.equals(ident.Base_Gain.name())){ // "Base_Gain"
			// The displayed gain is the scan gain plus the digital gain, e.g. 20.0 + 6.5 gives
			// "26.5" followed by the scan gain's unit.
			double gainBalayage=rafale.getParametresGeneraux().getGainBalayage();
			double gainNumerique=rafale.getParametresGeneraux().getGainNumerique();
			double generalGain = gainBalayage +gainNumerique;
			value= gainFormat.format(generalGain);
			value+=" " +rafale.getParametresGeneraux().getGainBalayageUnit();
		}
		else if (item.equals(ident.Excitation_Voltage.name())){ // "Excitation_Voltage"
			// Uses Double.toString instead of df, so the voltage keeps full precision, e.g.
			// "100.0".
			value =Double.toString(rafale.getParametresGeneraux().getTensionEmmission());	
			value+=" "+rafale.getParametresGeneraux().getTensionEmmissionUnit();
		}
		else if (item.equals(ident.PRF.name())){ // "PRF"
			value =df.format(rafale.getParametresGeneraux().getFrequenceTir());
			value+=" "+rafale.getParametresGeneraux().getFrequenceTirUnit();
		}
		
		else if (item.equals(ident.Sampling_Frequency.name())){ // "Sampling_Frequency"
			// The value is scaled by 1e-6 and labelled MHz, e.g. 50,000,000 gives "50.0 MHz".
			double freq=rafale.getParametresGeneraux().getFrequenceNumReelle();
			freq *= 1.0e-6;
			value =df.format(freq);
			value+=" MHz";
		}
		
		else if (item.equals(ident.Time_Base_Start.name())){ // "Time_Base_Start"
			value =df.format(rafale.getParametresGeneraux().getRetardNumerisation());
			value+=" "+rafale.getParametresGeneraux().getRetardNumerisationUnit();
		}
		
		else if (item.equals(ident.Time_Base_Range.name())){ // "Time_Base_Range"
			value =df.format(rafale.getParametresGeneraux().getLongueurNumerisation());
			value+=" "+rafale.getParametresGeneraux().getLongueurNumerisationUnit();
		}
		
		else if (item.equals(ident.Fir.name())){ // "Fir"
			// A missing filter object is shown as "noFilter"; otherwise the filter's type code
			// indexes TYPEFILTRE.
			FiltresFir fir=rafale.getParametresGeneraux().getFiltresFir();
			if (fir!=null)
				value=TYPEFILTRE[rafale.getParametresGeneraux().getFiltresFir().getTypeFiltre()];
			else
				value=resReportPdf.getString("noFilter");
		}
		
		else if (item.equals(ident.Averaging.name())){ // "Averaging"
			// Shown as the literal "true" or "false", as is Data_Sampling.
			value =Boolean.toString(rafale.getParametresGeneraux().getMoyennageActif());
		}

		else if (item.equals(ident.Data_Sampling.name())){ // "Data_Sampling"
			value =Boolean.toString(rafale.getParametresGeneraux().getCompressionActif());
		}

		else if (item.equals(ident.Tofd_Parameters.name())){ // "Tofd_Parameters"
			// When TOFD is selected the value is three lines: the calibration choice, the probe
			// spacing and the time of flight; when no Controle is found for the salvo, value stays
			// null.
			if (rafale.getTofdSelected() == true){
				Controle controle = Controle.getControle(rafale);
				if (controle != null){
					StringBuffer buffer = new StringBuffer();
					buffer.append((String)controle.getCalibrationComboValue());
					buffer.append("\n");
					buffer.append(resGEditor.getString("tofdProbesSpacing")+" : ");
					// The stored spacing is doubled before display, e.g. 30.0 gives "60.0".
					buffer.append(df.format(rafale.getTofdProbesSpacing()*2));
					buffer.append("\n") ;
					buffer.append(resGEditor.getString("tofdTofw")+" : ");
					buffer.append(df.format(rafale.getTofdTofw()));
					value = buffer.toString();
				}	
			}else
				value =Boolean.toString(rafale.getTofdSelected());
		}		
		/*****************************************************************************************************/
		else if (item.equals(ident.Index_Point.name())){ // "Index_Point"
			// A null or empty coordinate string counts as unavailable.
			if (rafaleParam.getImpactCoordinates()==null || rafaleParam.getImpactCoordinates().isEmpty())
				value = resReportPdf.getString("notavailable");
			else
				value = rafaleParam.getImpactCoordinates();
		}
		else if (item.equals(ident.Refracted_Angle.name())){ // "Refracted_Angle"
			// Here and in the branches below, -1 from RafaleParameters marks a value that is not
			// available; otherwise the angle is followed by " deg (" plus the wedge polarity and
			// ")".
			if (rafaleParam.getRefaractedAngle() == -1.0){
				value = resReportPdf.getString("notavailable"); 
			}else {
				value = df.format(rafaleParam.getRefaractedAngle()) ;
				value +=" deg ("+rafaleParam.getWedgePolarity()+")";
			}
		}
		else if (item.equals(ident.Height.name())){ // "Height"
			if (rafaleParam.getHeight() == -1.0){
				value = resReportPdf.getString("notavailable"); 
			}else {
				value = df.format(rafaleParam.getHeight()) ;
				value +=" mm";
			}
		}
		
		else if (item.equals(ident.Probe_Type.name())){ // "Probe_Type"
			value=typeProbe[rafaleParam.getProbeType()];
		}
		else if (item.equals(ident.Probe_Frequency.name())){ // "Probe_Frequency"
			value =df.format(rafaleParam.getProbeFreq());
			value+=" MHz";
		}
		else if (item.equals(ident.Number_Of_Elements.name())){ // "Number_Of_Elements"
			if (rafaleParam.getNumbElem() == -1){
				value = resReportPdf.getString("notavailable"); 
			}else 
				value = Integer.toString(rafaleParam.getNumbElem()) ;
		}
		else if (item.equals(ident.Pitch.name())){ // "Pitch"
			// Both pitch and gap must be known, because the displayed pitch is their sum, e.g. 0.5
			// + 0.1 gives "0.6 mm".
			if (rafaleParam.getPitch() == -1.0 || rafaleParam.getGap() == -1.0){
				value = resReportPdf.getString("notavailable"); 
			}else {
				value = df.format(rafaleParam.getPitch() +rafaleParam.getGap()) ;
				value +=" mm";
			}
		}
		else if (item.equals(ident.Gap.name())){ // "Gap"
			if (rafaleParam.getGap() == -1.0){
				value = resReportPdf.getString("notavailable"); 
			}else {
				value = df.format(rafaleParam.getGap()) ;
				value +=" mm";
			}
		}
		else if (item.equals(ident.Elevation.name())){ // "Elevation"
			value=df.format(rafaleParam.getElevation());
			value+=" mm";
			
		}
		else if (item.equals(ident.Probe_Position.name())){ // "Probe_Position"
			// The lines are separated with "\r\n", whereas the other multi-line values use "\n".
			value="X= "+df.format(rafaleParam.getProbePosX());
			value+=" mm";
			value+="\r\nY= "+df.format(rafaleParam.getProbePosY());
			value+=" mm";
			value+="\r\nZ= "+df.format(rafaleParam.getProbePosZ());
			value+=" mm";
		}
		else if (item.equals(ident.Probe_Orientation.name())){ // "Probe_Orientation"
			StringBuffer buffer = new StringBuffer();
			buffer.append(res.getString("angleDeflexion"));
			buffer.append(" : ");
			buffer.append(df.format(rafaleParam.getAngleDeflexion()));
			buffer.append(" deg");
			buffer.append("\n");
			buffer.append(res.getString("angleIncidence"));
			buffer.append(" : ");
			buffer.append(df.format(rafaleParam.getAngleIncidence()));
			buffer.append(" deg");
			buffer.append("\n");
			buffer.append(res.getString("angleRotation"));
			buffer.append(" : ");
			buffer.append(df.format(rafaleParam.getAngleRotation()));
			buffer.append(" deg");
			value = buffer.toString();
		}
		else if (item.equals(ident.Active_Aperture.name())){ // "Active_Aperture"
			if (rafaleParam.getActiveAperture()== -1)
				value = resReportPdf.getString("notavailable"); 
			else
				value = Integer.toString(rafaleParam.getActiveAperture());
		}
		
		else if (item.equals(ident.Number_Of_Sequence.name())){ // "Number_Of_Sequence"			
			value = Integer.toString(rafaleParam.getNumbSeq()); 
		}
		else if (item.equals(ident.First_Active_Element.name())){ // "First_Active_Element"
			if (rafaleParam.getFirstActiveElem()== -1)
				value = resReportPdf.getString("notavailable"); 
			else 
				value = Integer.toString(rafaleParam.getFirstActiveElem());
		}
		else if (item.equals(ident.Polarity_Velocity.name())){ // "Polarity_Velocity"
			// Picks the longitudinal speed when the L wave is selected and the transverse speed
			// otherwise, e.g. "<polarity> L -- 5900.0 m/s".
			String desc= res.getString("polarity");
			double speed = 0;
			if (rafale.getParametresGeneraux().getUsSpeed().getWaveSelectedL()){
				desc+=" L" ;
				speed = rafale.getParametresGeneraux().getUsSpeed().getSpeedL();
			}else{
				desc+=" T" ;
				speed = rafale.getParametresGeneraux().getUsSpeed().getSpeedT();
			}
			value = desc+ " -- "+df.format(speed)+" m/s";
		}	
		else if (item.equals(ident.Type_Of_Focal_Law_Emission.name())){ // "Type_Of_Focal_Law_Emission"
			// Codes other than -1 index typeFocalLawEmission directly.
			if (rafaleParam.getTypeFocalisationEmission() == -1){
				value = resReportPdf.getString("notavailable"); 
			}else {
				value = typeFocalLawEmission[rafaleParam.getTypeFocalisationEmission()] ;
			}
		}
		else if (item.equals(ident.Type_Of_Focal_Law_Emission_Details.name())){ // "Type_Of_Focal_Law_Emission_Details"
			value = rafaleParam.getFocalisationEmission();	
		}
		else if (item.equals(ident.Type_Of_Focal_Law_Reception.name())){ // "Type_Of_Focal_Law_Reception"
			if (rafaleParam.getTypeFocalisationReception() == -1){
				value = resReportPdf.getString("notavailable"); 
			}
			else if (rafaleParam.getTypeFocalisationReception() == rafaleParam.getTypeFocalisationEmission()){
				value = resReportPdf.getString("emissionreception"); 
			}
			else {
				value = typeFocalLawReception[rafaleParam.getTypeFocalisationReception()] ;
			}
		}
		else if (item.equals(ident.Type_Of_Focal_Law_Reception_Details.name())){ // "Type_Of_Focal_Law_Reception_Details"
			// This check has no -1 guard, so when both types are -1 the details show
			// "emissionreception".
			if (rafaleParam.getTypeFocalisationReception() == rafaleParam.getTypeFocalisationEmission()){
				value = resReportPdf.getString("emissionreception"); 
			}
			else {
				value = rafaleParam.getFocalisationReception();
			}	
		}
		else if (item.equals(ident.Brand_Model.name())){ // "Brand_Model"
			value = typeElec[((M2kDataEx)root).getDeviceTypeFromConfig()];
		}
		else if (item.equals(ident.Serial_Number.name())){ // "Serial_Number"
			value = Integer.toString(((M2kDataEx)root).getDeviceIdFromConfig());
		}
		else if (item.equals(ident.Software_Release.name())){ // "Software_Release"
			value = root.getVersionStr();
		}
		else if (item.equals(ident.PrimaryAxisOffset.name())){ // "PrimaryAxisOffset"
			value = offsetCarto.get(ident.PrimaryAxisOffset);
		}
		else if (item.equals(ident.SecondaryAxisOffset.name())){ // "SecondaryAxisOffset"
			value = offsetCarto.get(ident.SecondaryAxisOffset);
		}
		// Null when no branch matched the item name.
		return value;
	}
	
	/**
	 * Formats the axis name, orientation and offset for the cartographic axes; it captures the
	 * salvo's Controle and the scenario's trajectories when built, so it reflects the data at that
	 * moment.
	 */
	public static class OffsetCartographique {
		private final static DresourceBundle resCarto = DresourceBundle.getBundle(CartographiqueAxis.class);

		/**
		 * Orientation labels: index 0 is the localized "none" text, then X, Y, Z and Theta.
		 */
		private final String[] items = {resCarto.getString("OC_none"), "X", "Y", "Z", "Theta"};
		private final ScenarioEx scenario;
		private final TrajectoireEx trajPrimaire;
		private final TrajectoireEx trajSecondaire;
		private final Rafale rafale;
		private final Controle controle;
		
		/**
		 * root must be non-null and its scenario must be a ScenarioEx, otherwise construction
		 * throws and initRafale clears the helper.
		 */
		public OffsetCartographique(Rafale rafale, M2kData root){
			this.rafale = rafale;
			this.controle = Controle.getControle(rafale);
			this.scenario = (ScenarioEx) root.getAcquisition().getScenario();
			this.trajPrimaire = scenario.getTrajPrimaireObject();
			this.trajSecondaire = scenario.getTrajSecondaireObject();
		}
		/**
		 * Only PrimaryAxisOffset and SecondaryAxisOffset produce text; any other ident returns an
		 * empty string.
		 */
		public String get(ident name){
			StringBuffer buffer = new StringBuffer();
			DecimalFormat decimalFormat = new DecimalFormat("0.0#");
			switch (name){
			case PrimaryAxisOffset:
				buffer.append(res.getString("axisName")+" : "+trajPrimaire.getName());
				buffer.append("\n");
				// The scanning orientation code is shifted by one, so -1 maps to "none", 0 to "X"
				// and 3 to "Theta".
				buffer.append("Orientation :"+items[controle.getScanningOrientation ()+1]);
				buffer.append("\n");
				// Without a platine reference the offset is the control's column offset plus the
				// salvo's, e.g. 10.0 + 2.5 gives "Offset :12.5 mm"; with one it is the platine
				// scanning offset plus the probe reference offset.
				if(controle.getReperePlatine()==null)
					buffer.append("Offset :"+ decimalFormat.format(controle.getOffsetCartoColonne()+rafale.getOffsetCartoColonne()) + " mm");
				else
					buffer.append("Offset :"+ decimalFormat.format(controle.getReperePlatine().getOffsetScanning()+rafale.getRepereSonde().getOffsetScanningRef()) + " mm");
				break;

			case SecondaryAxisOffset:
				// The axis is named "Seq" when the scenario has no secondary trajectory or uses
				// time as its secondary axis.
				if ((!scenario.getHasTrajSecondaire()) || (scenario.isSecondaryAxisTime()) )
					buffer.append(res.getString("axisName")+" : "+"Seq");
				else
					buffer.append(res.getString("axisName")+" : "+trajSecondaire.getName());

				buffer.append("\n");
				// Only scanning orientation 2 shows "Y" here; every other code shows "X". The
				// offset below follows the same rule as the primary axis, using the row values
				// instead.
				buffer.append("Orientation :"+items[controle.getScanningOrientation ()==2?2:1]);
				buffer.append("\n");
			
				if(controle.getReperePlatine()==null)
					buffer.append("Offset :"+ decimalFormat.format(controle.getOffsetCartoLigne()+rafale.getOffsetCartoLigne()) + " mm");
				else
					buffer.append("Offset :"+ decimalFormat.format(controle.getReperePlatine().getOffsetIncrement()+rafale.getRepereSonde().getOffsetIncrementRef()) + " mm");
				break;
			}
			return buffer.toString();
		}	
		
	}
	
}
