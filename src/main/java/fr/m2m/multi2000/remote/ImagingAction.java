/*
 * Exposes imaging state to remote clients as a group of actions: cursor positions and properties,
 * view images, C-scan data grids, the view list, and source colours and indexes. Each nested
 * action declares a numeric code, its inputs and its result parameters in its constructor, then
 * fills the results by index in doExecute, so write order must match declaration order. The
 * view-based actions walk the divisible panels, resolve each to a TableModelDim, and match the
 * source's extended name case-insensitively; ListViews yields exactly those names.
 * GetSourceAcquiIndex returns an index that GetSourceAcquiColor accepts.
 */
package fr.m2m.multi2000.remote;

import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.remote.IControleThread;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerextend.TableModelCscan;
import fr.callarex.sourcemanagerextend.TableModelDim;
import fr.callarex.sourcemanagerextend.TableModelSourceEx;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * GROUP of actions linked to Imaging action of Multi2000.
 */
public class ImagingAction implements IRemoteGroup{

	// --------------------------------------------
	// IRemoteGroup
	// --------------------------------------------
	@Override
	public String getGroupName() {
		// Name under which this group of actions is listed.
		return "Imaging actions";
	}

	@Override
	public String getDocIntroduction() {
		// Empty, so the group carries no introductory text in the documentation.
		return "";
	}

	@Override
	public boolean isGroupInDoc() {
		// True, so the group appears in the generated documentation.
		return true;
	}	
	
	
	
	// ****************************************
	// Actions
	// ****************************************
	
	
	/**
	 * Gets the source cursor position information (position, scan axis enable flag). 
	 * Returns number of source (nbSource). 
	 * Returns all array of float with length = nbSource*(nbElementOfOnePosition) ,("primary position", "secondary position") if secondary exists
	 */
	public static class GetSourceAcquiCursorPosition extends MRemoteAction{

		/**
		 * The constructor declares the fullest layout for documentation, marking the name and unit
		 * fields as conditional; adaptParameters replaces it with the layout that fits the current
		 * scenario and source count.
		 */
		public GetSourceAcquiCursorPosition() {
			super((short) 1211, "GetSourceAcquiCursorPosition");
			executeInSwing(false);
			
			addResultParameter(new RemoteParameter.ShortParameter("Primary Traj enable"));
			addResultParameter(new RemoteParameter.ShortParameter("Secondary Traj enable"));
			addResultParameter(new RemoteParameter.StringParameter("Primary Traj ame"));
			// listResultParameter.size()-1 always targets the parameter just added.
			getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
			getResultParameter(listResultParameter.size()-1).setComment("Present if Primary Traj enable = true");
			addResultParameter(new RemoteParameter.StringParameter("Primary Traj Unit"));
			getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
			getResultParameter(listResultParameter.size()-1).setComment("Present if Primary Traj enable = true");
			addResultParameter(new RemoteParameter.StringParameter("Secondary Traj Desc"));
			getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
			getResultParameter(listResultParameter.size()-1).setComment("Present if Secondary Traj enable = true");
			addResultParameter(new RemoteParameter.StringParameter("Secondary Traj Unit"));
			getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
			getResultParameter(listResultParameter.size()-1).setComment("Present if Secondary Traj enable = true");
			addResultParameter(new RemoteParameter.ShortParameter("Nb sources"));
			getResultParameter(listResultParameter.size()-1).setIsConditionnal(false);
			
			// Documented as one array, but the executed layout has separate floats: 4 bytes per
			// source, or 8 with a secondary axis.
			addResultParameter(new RemoteParameter.FloatArrayParameter("Cursor position (scanning, incremental)"));
			getResultParameter(listResultParameter.size()-1).setComment("SizeByte of Array = (4 "
					+ "if only scanning, 8 if scanning + incremental)*nb Sources");
		}

		@Override
		public String getDocDescription() {
			return 
			"Get cursors positions on all defined sources.\n"
			+"Scanning and incremental trajectory flag indicate if trajectory exist or not:\n"
			+"+ 0 means no trajectory.\n"
			+"+ 1 means trajectory.\n\n"
			+"About unit, and for information, scanning and incremental position are generaly sent "
			+"as:\n"
			+"+ seconde for Time trajectory.\n"
			+"+ mm  for Mechanical trajectory.\n"
			+"+  degrees for rotation trajectory.\n";
		}


		@Override
		public void adaptParameters(IControleThread controle){
			// Clearing and rebuilding keeps the result list in step with what doExecute writes.
			// Example: 3 sources with a secondary axis give 2 flags, 4 strings, 1 count and 6
			// floats, 13 results in all.
			clearResultParameterList();
			
			addResultParameter(new RemoteParameter.ShortParameter("Primary Traj enable"));
			addResultParameter(new RemoteParameter.ShortParameter("Secondary Traj enable"));
			// Without data or a scenario only the two flags remain, matching the early return in
			// doExecute.
			if(getM2kData()==null || getScenario()==null) return;
			
			addResultParameter(new RemoteParameter.StringParameter("Primary Traj ame"));
			addResultParameter(new RemoteParameter.StringParameter("Primary Traj Unit"));
			Trajectoire tSec = getScenario().getSecondaryAxisTrajectory();
			if(tSec!=null) {
				addResultParameter(new RemoteParameter.StringParameter("Secondary Traj Desc"));
				addResultParameter(new RemoteParameter.StringParameter("Secondary Traj Unit"));
			}
			
			// One primary float per source, plus a secondary float per source when a secondary
			// trajectory exists.
			int nbSource = getM2kIhm().getSourceManager().getSourcesLength();
			addResultParameter(new RemoteParameter.ShortParameter("Nb sources"));
			for(int i=0;i<nbSource;i++) {
				addResultParameter(new RemoteParameter.FloatParameter("Pos primary"));
				if(tSec!=null) addResultParameter(new RemoteParameter.FloatParameter("Pos secondary"));
			}
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			SourceManagerEx sm =(SourceManagerEx)getM2kIhm().getSourceManager();
			ScenarioEx sc = getScenario();
			// numParam is a running result index; each write must follow the order that
			// adaptParameters builds.
			int numParam =0;
			if(getM2kData()==null || sc==null) {
				getResultParameter(numParam++).setValue((short)0);
				getResultParameter(numParam++).setValue((short)0);
				return;
			}
			// The primary flag is 1 whenever data and a scenario exist.
			getResultParameter(numParam++).setValue((short)1);
			
			Trajectoire tSec = sc.getSecondaryAxisTrajectory();
			if(tSec!=null) getResultParameter(numParam++).setValue((short)1);
			else getResultParameter(numParam++).setValue((short)0);
			
			// Dimension ids for each axis; they select the stored unit and the units group whose
			// current unit is reported.
			String dimX = sc.getPrimaryTrajectoryNameDimension();
			String dimY = sc.getSecondaryTrajectoryNameDimension();
			Trajectoire tPrim = sc.getPrimaryAxisTrajectory();
			getResultParameter(numParam++).setValue(tPrim.getName());
			String nameGroup = DimensionManager.getDimensionById(dimX).getDefaultUnitsGroupName();
			// Positions are held in the dimension's unit uPrim and converted to the current unit
			// of its default group uCol; the localized name of uCol is what the client receives.
			DUnit uPrim = DimensionManager.getDimensionById(dimX).getUnit();
			UnitAlias uCol = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
			getResultParameter(numParam++).setValue(uCol.getLocalizedName());
			// Both stay null without a secondary trajectory and are only read inside the tSec
			// branches.
			UnitAlias uRow  = null;
			DUnit uSec = null;
			
			if(tSec!=null) {
				getResultParameter(numParam++).setValue(tSec.getName());
				nameGroup = DimensionManager.getDimensionById(dimY).getDefaultUnitsGroupName();
				uSec = DimensionManager.getDimensionById(dimY).getUnit();
				uRow = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
				getResultParameter(numParam++).setValue(uRow.getLocalizedName());
			}
			
			// Source count is narrowed to short for the result.
			getResultParameter(numParam++).setValue((short)sm.getSourcesLength());
			
			// Values alternate per source, primary then secondary. Example: 2 sources with a
			// secondary axis give x0, y0, x1, y1.
			for(int i=0;i<sm.getSourcesLength();i++) {
				// The raw position is narrowed to float before conversion, and the converted value
				// is narrowed again.
				float posX = (float)sm.getSources(i).getXCour();
				float x =(float)uPrim.convertTo(posX,uCol.getUnit());
				getResultParameter(numParam++).setValue(x);
				if(tSec!=null) {
					float posY = (float)sm.getSources(i).getYCour();
					float y =(float)uSec.convertTo(posY,uRow.getUnit());
					getResultParameter(numParam++).setValue(y);
				}
			}

		}
		
	}
	
	
	/**
	 * Get the source cursor properties: Allows to get properties corresponding to the current
	 * position of cursor. These information may be different depending of the current scan axis and of the scan axis position.
	 * Sends an error code string if no description is available.
	 */
	public static class GetCursorProperties extends MRemoteAction{
		
		public GetCursorProperties() {
			super((short) 1218, "GetCursorProperties");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.StringParameter("Properties description"));
		}

		@Override
		public String getDocDescription() {
			return "Sends the data description corresponding to the last cursor position entered by the user. Works only in the acquisition panel review. A description can contain several properties like this :\\n" + 
					"PROPERTY: name= \" \" value=\" \" unit=\" \" \\n " + 
					"Sample description :\\n " + 
					"PRIMARY_TRAJECTORY: name=\"C1\" value=\"41.0\" unit=\"mm\"; \\n " + 
					"SECONDARY_TRAJECTORY: name=\"C2\" value=\"0.0\" unit=\"mm\" \\n " + 
					"Available properties : \\n + SOURCE: Information about the current source\\" +
					"+ VIEW: Information about the current view\\n + " + 
					"PRIMARY_TRAJECTORY: Mechanical property about the primary trajectory\\n + " + 
					"SECONDARY_TRAJECTORY: Mechanical property about the secondary trajectory\\n + " + 
					"CODER_STORE: Mechanical property about the coder stored.\\n + SALVO: UT property (salvo number)\\n + " + 
					"SEQUENCE: UT property (sequence number)\\n + SHOT: UT property (shot number)\\n If error or no description exists for a cursor position, sends the string \"CODE_ERROR:value=-1\".";		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			// Either the try or the catch sets value, and the finally block writes it to result 0
			// on both paths, so the catch's return still delivers the error string.
			String value = null;
			try{
				// The description is the toString of the current graphic bitmap; any exception on
				// the way, including a null in the chain, leads to the error string.
				value = ((SourceManagerEx) getM2kIhm().getSourceManager()).getGraphicBitmapCurrent().toString();	
			}catch(Exception e){
				value = "CODE_ERROR: value=\"-1\"";
				return;
			}finally{
				getResultParameter(0).setValue(value);				
			}
		}
		
	}
	
	
	/**
	 * Gets an image of the specified view.
	 */
	public static class GetImageFromView extends MRemoteAction{


		/**
		 * Takes a view name and an image format; returns a byte count followed by the encoded
		 * bytes, whose array size is dynamic.
		 */
		public GetImageFromView() {
			super((short) 414, "GetImageFromView");
			executeInSwing(false);
			
			addParameter(new RemoteParameter.StringParameter("View Name"));
			addParameter(new RemoteParameter.StringParameter("Image Fileformat"));
			
			addResultParameter(new RemoteParameter.IntParameter("Image datas size"));
			addResultParameter(new RemoteParameter.ByteArrayParameter("Image datas"));
			getResultParameter(1).setHasDynamicSize(true);
		}
		
		@Override
		public String getDocDescription() {
			return "Retrieves an image of the specified view. If no image is available, zero is returned. Fileformat must be one of the following string : \nbmp, png, gif or jpeg. \nView Name parameter must be one of the name retrieve with ListViews action";
		}


		@Override
		public void doExecute(IControleThread controle) throws Exception {
			// Inputs are read in declaration order: view name, then format.
			String viewName = (String)getParameter(0).getValue();
			String imageFormat = (String)getParameter(1).getValue();
			
			ArrayList<DndDivisiblePanel> panels = m2k.getDndDivisiblePanels();

			// The buffer stays empty if no panel matches, so the client gets a size of 0 and an
			// empty array.
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			for(DndDivisiblePanel panel : panels){
				TableModelDim tmd = getM2kIhm().getTableModelDimFromPanel(panel);
				// Only panels with a table model are candidates; the name comparison ignores case,
				// and break makes the first match win.
				if(tmd != null && ((TableModelSourceEx) tmd.getTableModelSource()).getNameExtended().toLowerCase().equals(viewName.toLowerCase())){
					// The image takes the panel's current size; a zero width or height makes the
					// BufferedImage constructor throw, which ends the action with that exception.
					BufferedImage b = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);

					// The panel paints itself into the off-screen image rather than onto the
					// screen.
					panel.paint(b.createGraphics());
					// ImageIO.write returns false when no writer exists for the format, leaving
					// the buffer empty and the reported size 0.
					ImageIO.write(b,imageFormat,data);
					data.close();
					break;
				}
			}
			
			byte[] encodedData = data.toByteArray();
			// The length is sent ahead of the bytes so the client knows how many follow.
			getResultParameter(0).setValue(encodedData.length);
			getResultParameter(1).setValue(encodedData);	
		}
		
	}

	/**
	 * Returns the data grid of a named C-scan view with a header of version, size, dimensions,
	 * point size, axis offsets and steps, and particular values; a missing or non-C-scan view
	 * yields an empty grid.
	 */
	public static class GetDataFromView extends MRemoteAction{
		
		public GetDataFromView() {
			super((short) 415, "GetDataFromView");
			executeInSwing(false);
			addParameter(new RemoteParameter.StringParameter("View Name"));
			addResultParameter(new RemoteParameter.IntParameter("Header version"));
			addResultParameter(new RemoteParameter.IntParameter("Header size"));
			addResultParameter(new RemoteParameter.IntParameter("Number of columns"));
			addResultParameter(new RemoteParameter.IntParameter("Number of rows"));
			addResultParameter(new RemoteParameter.IntParameter("dataSize"));
			addResultParameter(new RemoteParameter.FloatParameter("offsetCol"));
			addResultParameter(new RemoteParameter.FloatParameter("colStep"));
			addResultParameter(new RemoteParameter.FloatParameter("offsetRow"));
			addResultParameter(new RemoteParameter.FloatParameter("rowStep"));
			addResultParameter(new RemoteParameter.IntParameter("nb Part. values"));
			addResultParameter(new RemoteParameter.ShortArrayParameter("Particular values"));
			getResultParameter(10).setHasDynamicSize(true);
			addResultParameter(new RemoteParameter.TwoDimShortArrayAsByteParameter("Image datas"));
			getResultParameter(11).setHasDynamicSize(true);
		}
		
		@Override
		public String getDocDescription() {
			return "Retrieves a two-dimensional array of data from the specified view. The header size should always be 20, unless this specification changes. The data points are always shorts, so the size of each data point should always be 2. If there is no data, zero row and column are sent.\n View Name parameter must be one of the name retrieve with ListViews action";			
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			
			// Unless the acquisition menu is active, switches to the US parameters menu and then
			// the results view, and sleeps 500 ms before reading the panels; any exception from
			// the sleep, including interruption, is swallowed.
			if(m2k.getMenuActif() != m2k.getButtonAcqui()){
				m2k.setMenuActifUSParameters();
				m2k.setMenuActifVisuResultats();
				try {
					Thread.sleep(500);
				} catch (Exception e) {
				}
			}
			
			String vName = (String)getParameter(0).getValue();
			ArrayList<DndDivisiblePanel> dndPanels = m2k.getDndDivisiblePanels();
			// Defaults sent when nothing matches: empty data, zero offsets, unit steps.
			short[][] shortData=(short[][])null;
			float offsetColumn = 0.0f;
			float offsetRow=0.0f;
			float columnStep=1.0f;
			float rowStep=1.0f;
			short[] particularValues=null;
			
			// There is no break, so the last matching panel wins; a match that is not a
			// TableModelCscan leaves the defaults untouched.
			for(DndDivisiblePanel panel : dndPanels){
				TableModelDim tmd = getM2kIhm().getTableModelDimFromPanel(panel);
				if((tmd != null) && ((TableModelSourceEx) tmd.getTableModelSource()).getNameExtended().toLowerCase().equals(vName.toLowerCase())){
					if(tmd instanceof TableModelCscan){
						TableModelCscan tm = ((TableModelCscan) tmd);
						shortData = tm.getData();
						// Index 0 of the minimums gives the column offset and index 1 the row
						// offset; the steps come from the per-pixel X and Y scales.
						offsetColumn = (float) tm.getMins(0);
						offsetRow = (float) tm.getMins(1);
						columnStep = (float) tm.getMmParPixX();
						rowStep = (float) tm.getMmParPixY();
						particularValues = tm.getParticularValues();
					}
				}
			}
			// Nulls become empty arrays so the length-based results below report 0.
			if(shortData==null) shortData = new short[0][0];
			if(particularValues==null) particularValues = new short[0];
			// Header size is 40 plus 2 bytes per particular value. Example: 3 particular values
			// give 46.
			int headerSize = 40 + particularValues.length*2;
			
			// Header version is fixed at 102.
			getResultParameter(0).setValue(102);
			getResultParameter(1).setValue(headerSize);
			// Columns are the first array dimension and rows the length of shortData[0], or 0 when
			// empty. Example: a short[200][50] reports 200 columns and 50 rows.
			getResultParameter(2).setValue(shortData.length);
			int nbRow=0;
			if(shortData.length>0) nbRow = shortData[0].length;
			getResultParameter(3).setValue(nbRow);
			getResultParameter(4).setValue(2);// value 2 (for short) corresponds to the shortData type 
			getResultParameter(5).setValue(offsetColumn);
			getResultParameter(6).setValue(columnStep);
			getResultParameter(7).setValue(offsetRow);
			getResultParameter(8).setValue(rowStep);
			// The count goes ahead of the particular-values array.
			getResultParameter(9).setValue(particularValues.length);
			getResultParameter(10).setValue(particularValues);
			getResultParameter(11).setValue(shortData);
		}
	}
	
	public static class ListViews extends MRemoteAction{

		public ListViews() {
			super((short) 416, "ListViews");
			executeInSwing(false);
			
			addResultParameter(new RemoteParameter.StringParameter("List views"));
			getResultParameter(listResultParameter.size()-1).setParameterDesc("Line-delimited (CR/LF) string (UTF-8), where each line represents the name of an available view.");
		}
		
		@Override
		public String getDocDescription() {
			return "Return the list of all available views. If there are no view to return, a zero-length string is returned.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			ArrayList<DndDivisiblePanel> viewPanels = m2k.getDndDivisiblePanels();
			// Names are joined with CR/LF and no trailing separator. Example: three views give
			// "A\r\nB\r\nC"; none gives an empty string.
			StringBuilder viewList = new StringBuilder();
			for(DndDivisiblePanel panel : viewPanels){
				TableModelDim tmd = getM2kIhm().getTableModelDimFromPanel(panel);
				// The table-model filter is the same one the view-lookup actions use, so every
				// listed name can be passed back to them.
				if( tmd != null){
					if(viewList.length()>0) viewList.append("\r\n");
					viewList.append(((TableModelSourceEx) tmd.getTableModelSource()).getNameExtended());
				}
			}
			getResultParameter(0).setValue(viewList.toString());
		}
	}
	
	public static class GetSourceAcquiColor extends MRemoteAction{
		public GetSourceAcquiColor() {
			super((short) 427, "GetSourceAcquiColor");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Source index"));
			
			addResultParameter(new RemoteParameter.ShortParameter("Red value"));
			addResultParameter(new RemoteParameter.ShortParameter("Green value"));
			addResultParameter(new RemoteParameter.ShortParameter("Blue value"));
		}
		
		@Override
		public String getDocDescription() {
			return "Return the source color of the source acquisition panel."
					+ "3 RGB components are returned separately in short format to avoid signed byte confusion.\\n"
			+ " Only values in range [0 255] will be used.\\n"
			+" Return -1,-1,-1 if source index doesn't exist.";
		}
		
		@Override
		public void doExecute(IControleThread controle) throws Exception {
			// The Short input is unboxed to int for the range check.
			int numSource = (Short) getParameter(0).getValue();

			// Valid indexes run from 0 to one below the current source count; anything outside
			// returns -1 for all three components.
			if( numSource >= 0  &&  numSource < getM2kIhm().getSourceManager().getSourcesLength()){
				Color color = SourceManagerEx.getSourceColor(numSource);
				// Components are 0 to 255, sent as shorts so clients do not read them as signed
				// bytes.
				getResultParameter(0).setValue((short)color.getRed());
				getResultParameter(1).setValue((short)color.getGreen());
				getResultParameter(2).setValue((short)color.getBlue());		
			}else{
				getResultParameter(0).setValue((short)-1);
				getResultParameter(1).setValue((short)-1);
				getResultParameter(2).setValue((short)-1);		
			}
		}
	}
	
	
	public static class GetSourceAcquiIndex extends MRemoteAction{
		public GetSourceAcquiIndex() {
			super((short) 428, "GetSourceAcquiIndex");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addParameter(new RemoteParameter.ShortParameter("Gate index"));
			addResultParameter(new RemoteParameter.ShortParameter("Source index"));
		}
		
		@Override
		public String getDocDescription() {
			return "Return the source index corresponding to the salvo and gate given in parameter. Index can be used with others actions like GetSourceAcquiColor.";
		}
		
		@Override
		public void doExecute(IControleThread controle) throws Exception {
			// Salvo and gate indexes are read in declaration order.
			int numRafale = (Short) getParameter(0).getValue();
			int numPorte = (Short) getParameter(1).getValue();
					
			//trouver l'index pour numRafale/numPorte donnés
			short index=0;
		
			//Utilise la source manager
			if(getM2kIhm().getSourceManager() == null){
				// Without a source manager the result is -1.
				getResultParameter(0).setValue((short)-1);
				return;
			}
			boolean found=false;
			// Linear scan; the first source whose salvo and gate both match gives the index.
			Source[] tabSource = getM2kIhm().getSourceManager().getSources();
			for(index=0; index<tabSource.length; index++) {
				if(tabSource[index].getNumRafale()==numRafale && tabSource[index].getNumPorte()==numPorte) {
					found=true;
					break;
				}
			}
			// A loop that finds no match ends with index equal to the array length, so it is reset
			// to -1. Example: sources (0,0), (0,1), (1,0) with salvo 0 and gate 1 return 1; salvo
			// 2 returns -1.
			if(!found) index=-1;

			getResultParameter(0).setValue(index);
		}
	}


}
