/*
 * Wraps a cursor table model over a bitmap view and turns cursor moves on the displayed map into
 * coder positions of the ultrasonic source, a descriptor of the current pixel and a probe model. A
 * move from the view enters through setValueAt(DataDimension[], ...). That call looks up the map's
 * FillDataV6 for the new value via extractData, pushes primary and secondary positions to
 * sourceUS, writes the value into the wrapped cursorSource and publishes a GraphicBitmapCurrent on
 * the manager. checkSonde creates the probe model lazily once initialisation succeeds and
 * mustCreateProbe is set. majSonde then refreshes it with the pixel's probe coordinates.
 * propertyChange drives redraws and probe refreshes from source position events, and updateSonde
 * marks a pending probe refresh.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.lib.tools.monitordebug.MonitorException;
import fr.callarex.sourcemanager.ModelSource;
import fr.callarex.sourcemanager.SourcemanagerFactory;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapCurrent;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;
import fr.callarex.tablemodelmanagerextend.IModelBitmapAdvanced;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

public class TableModelCurseurBitmapAdvanced extends TableModelCurseurWrapper {

	/**
	 * Copied from GraphicBitmapAdvanced so that extractData can index the echo-dimension
	 * accumulators by column or row axis.
	 */
	public final int DIM_GRAPHIC_COL = GraphicBitmapAdvanced.DIM_GRAPHIC_COL;
	public final int DIM_GRAPHIC_ROW = GraphicBitmapAdvanced.DIM_GRAPHIC_ROW;


	/**
	 * Set only by the three-argument constructor; when false, checkSonde never creates a probe
	 * model.
	 */
	boolean mustCreateProbe ;
	
	/**
	 * Starts true so the first propertyChange refreshes the probe; cleared by majSonde() after a
	 * refresh and set again when base initialisation fails or numRafale changes.
	 */
	boolean updateSonde=true;

	public TableModelCurseurBitmapAdvanced(TableModelSourceEx tableModelSourceEx, SourceEx s) {
		super(tableModelSourceEx, s);
	}

	public TableModelCurseurBitmapAdvanced(TableModelSourceEx tableModelSourceEx, SourceEx s , boolean createProble) {
		super(tableModelSourceEx, s);
		this.mustCreateProbe= createProble;
	}

	/**
	 * Creates the probe model at most once. It returns early when disposed, when no probe was
	 * requested, or when modelConcatProb already exists, which includes one adopted by the
	 * superclass constructor. It shares the object lock with createProbe, so the null check and
	 * the creation cannot interleave between threads.
	 */
	private synchronized void checkSonde() {
		checkDisposed();
		if (disposed)
			return;
		if (!mustCreateProbe)
			return;

		if (modelConcatProb != null)
			return ;

		try {
			createProbe();
		} catch (PropertyVetoException e) {
			// The veto is reported and not rethrown, so callers such as getValueAt still proceed.
			MonitorException.inspect(e);
		}


	}

	/* (non-Javadoc)
	 * @see fr.callarex.sourcemanagerextend.TableModelCurseurWrapper#checkInitialisation()
	 */
	protected boolean checkInitialisation() {
		// A failed base check marks the probe for refresh so it is updated once the wrapper
		// becomes valid again.
		if (!super.checkInitialisation())
		{
			updateSonde=true;
			return false;
		}
		if (sourceUS == null)
			return false;
		// While sm reports acquisition in progress, initialisation counts as not done, so map
		// lookups, position pushes and probe updates are all skipped.
		if ( sm.getEnAcquisition() )
			return false;
		checkSonde();

		return true;
	}

	/**
	 * Returns null when not initialised or without a table model. The casts require the table
	 * model to implement IModelBitmapAdvanced and its raster to be a GraphicBitmapUSV6, otherwise
	 * a ClassCastException is thrown.
	 */
	protected GraphicBitmapUSV6 getMapChecked() {
		if (!checkInitialisation())
			return null;
		DimensionedTableModel model = tableModelSourceEx.getTableModel();
		if (model == null)
			return null;
		IModelBitmapAdvanced imodel = (IModelBitmapAdvanced) model;
		return (GraphicBitmapUSV6) imodel.getRasterAdvanced();
	}

	/* (non-Javadoc)
	 * @see fr.callarex.sourcemanagerextend.TableModelCurseurWrapper#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {

		checkSonde();


		return cursorSource.getValueAt(rowIndex, columnIndex);
	}

	/**
	 * The column name is resolved through the wrapped cursor, then the probe-checking setter below
	 * is used.
	 */
	public void setValueAt(double vValue, int row, String nameColumn) {
		int column = getDimensionIndex(nameColumn);
		setValueAt(new Double(vValue), row, column);

	}

	/* (non-Javadoc)
	 * @see fr.callarex.sourcemanagerextend.TableModelCurseurWrapper#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		checkSonde();
		cursorSource.setValueAt(aValue, rowIndex, columnIndex);
	}

	/**
	 * The order of steps matters. Coder positions are pushed from the map first, then the cursor
	 * value is written at the folded raw index, then the current-pixel descriptor is rebuilt, and
	 * finally the computed index is copied from the raw one so both hold the same value.
	 */
	public void setValueAt(DataDimension[] viewDims, DataDimension selectDim, int indexSelectDim, double value) {
		checkSonde();

		int finalIndexSelectDim = indexSelectDim ;
		// Runs before the cursor is written, so extractData reads the previous cursor position on
		// the other displayed axis.
		setWrappedPos_Us(viewDims, selectDim, indexSelectDim, value);

		// Une position calculée : rabattre la position sur les dimensions "brutes"
		switch (indexSelectDim) {
		// Example: a move on index 37 writes the value to index 0, and after the descriptor update
		// pos[0] is copied into pos[37]; indices outside 35..42 are written as given.
		case 35:
		case 37:
		case 39:
			finalIndexSelectDim=0;
			break;

		case 36:
		case 40:
		case 42:
			finalIndexSelectDim=1;
			break;

		case 38:
			finalIndexSelectDim=15;
		break;
		case 41:
			finalIndexSelectDim=16;
		break;
		default:
			break;
		}

		cursorSource.setValueAt(Double.valueOf(value), 0, finalIndexSelectDim);

		setGraphicBitmapCurrentAtWrapped_Us(viewDims, selectDim, indexSelectDim, value);

		if (finalIndexSelectDim != indexSelectDim)
		{
			// Keeps the computed index equal to the raw index it was folded onto, e.g. pos[38]
			// takes pos[15].
			cursorSource.getPos()[indexSelectDim] = cursorSource.getPos()[finalIndexSelectDim];
		}

	}



	/**
	 * Finds the pixel under view coordinates (x, y); returns null when the map is unavailable.
	 */
	public GraphicBitmapUSV6.FillDataV6  extractData(double x, double y) {
		GraphicBitmapUSV6 map = getMapChecked();
		if (map == null)
			return null;
		int[] idxPixel  = map.getIndex(x, y);
		return map.extractData(idxPixel);
	}


	/**
	 * Chooses between two lookups. If the view dimensions match the model's, allowing an X/Y swap
	 * on the first two, the pixel is found from both cursor positions with new_val on the selected
	 * axis. Otherwise only the selected axis's echo-dimension accumulator is queried. Returns null
	 * when the map lacks that mode, the selected dimension is neither displayed axis, or the
	 * lookup fails.
	 */
	protected GraphicBitmapUSV6.FillDataV6  extractData(DataDimension[] dimsView, DataDimension selectDim, int indexSelectDim, double new_val) {
		GraphicBitmapUSV6 map = getMapChecked();
		if (map == null)
			return null;
		DataDimension[] dimsModel = tableModelSourceEx.getTableModel().getDimensions();
		GraphicBitmapUSV6.AccumulatorEchoDim[] echoDim = map.getEchoDim();


		boolean invertDim = false;


		// Condition remarquable : on affiche la bonne géométrie
		boolean isViewBitmap = true;
		// A different dimension count means a different geometry, so echo-dimension mode is used.
		if (dimsView.length != dimsModel.length)
			isViewBitmap = false;
		else
			for (int i = 0; i < dimsView.length; i++) {
				if (  dimsView[i] != dimsModel[i])
				{
					// on accepte une inversion X/Y (en 2D seulement)
					if (i < 2)
					{
						// Example: view {Y, X} against model {X, Y} matches crosswise at i=0 and
						// i=1, so invertDim becomes true and the view still counts as a bitmap.
						if (dimsView[i] == dimsModel[1-i])
							invertDim = true;
						else
						{
							isViewBitmap = false;
							break;
						}
					} else {
						isViewBitmap = false;
						break;
					}
				}
			}


		// The two modes exclude each other: any mismatch beyond an X/Y swap selects echo mode.
		boolean isViewEchoDim = !isViewBitmap;


		if (isViewBitmap && !map.isBitmap())
			return null;
		if (isViewEchoDim && !map.isEchoDim())
			return null;


		GraphicBitmapUSV6.FillDataV6 data = null;
		int idxDimEcho = -1;
		GraphicBitmapAdvanced.DimGraphic idxDimGraphic  = GraphicBitmapAdvanced.DimGraphic.DIM_NOTHING;



		try {

			// 1.2345677e-10F : valeur marquant une position invalide
			double mouse_x = 1.2345677e-10F;
			double mouse_y = 1.2345677e-10F;

			// Recréer l'état avant et valider la position finale
			if (isViewBitmap) {
				// Starts from the current cursor position on both displayed axes; only the
				// selected axis is then replaced by new_val.
				mouse_x = cursorSource.getPos()[indexDimDataCol];
				mouse_y = cursorSource.getPos()[indexDimDataRow];
				if (indexSelectDim == indexDimDataCol) {
					mouse_x = new_val;
					idxDimGraphic = GraphicBitmapAdvanced.DimGraphic.DIM_HORIZONTAL;
				} else  if (indexSelectDim == indexDimDataRow) {
					mouse_y = new_val;
					idxDimGraphic = GraphicBitmapAdvanced.DimGraphic.DIM_VERTICAL;
				}

				else {
					return null;
				}

				if (invertDim)
				{
					double tmp = mouse_x ;
					mouse_x = mouse_y;
					mouse_y  = tmp;
				}

				int[] idxPixel  = map.getIndex(mouse_x, mouse_y);
				data = map.extractData(idxPixel);
			}

			if (isViewEchoDim) {

				// Compares the selected dimension id with the first data dimension of the column
				// accumulator, then the row one; the column wins if both match.
				if (echoDim[DIM_GRAPHIC_COL].dataDims[0].getId().equals(selectDim.getId())) {
					idxDimEcho = DIM_GRAPHIC_COL;
					idxDimGraphic = GraphicBitmapAdvanced.DimGraphic.DIM_HORIZONTAL;
				} else  if (echoDim[DIM_GRAPHIC_ROW].dataDims[0].getId().equals(selectDim.getId()))
				{
					idxDimEcho = DIM_GRAPHIC_ROW;
					idxDimGraphic = GraphicBitmapAdvanced.DimGraphic.DIM_VERTICAL;
				} else
					return null;
				// Only this accumulator is queried, so the value on the other axis plays no part.
				int index = echoDim[idxDimEcho].getIndex(new_val);
				data = echoDim[idxDimEcho].extractData(index);
			}

			if (data != null)
			return data;
		}  catch (Exception pve) {
			// A failure is reported and the method then returns null, the same result as missing
			// data.
			new AppliException(pve).process();
		}

		return null;
	}

	/**
	 *  regle la position wrapped
	 *
	 * @param dimsView		les dimensions de la vue
	 * @param selectDim	la dimension selectionnée
	 * @param indexSelectDim  l'index de la position selectionnée
	 * @param new_val	la valeur de la position selectionnée
	 * sortie : false : pb ou true ok
	 */
	protected boolean setWrappedPos_Us(DataDimension[] dimsView, DataDimension selectDim, int indexSelectDim, double new_val)  {
		try {
			GraphicBitmapUSV6.FillDataV6 data = extractData(dimsView, selectDim, indexSelectDim, new_val);
			if (data == null)
				return false;

			GraphicBitmapUSV6 map = getMapChecked();
			if (map == null)
				return false;
			boolean setPosPrimary = true;
			double posPrimary = data.positionPrimary;
			boolean isPosPrimReperePiece =false;
			// A pixel without a primary position takes new_val only when index 0 was selected,
			// flagged through isPosPrimReperePiece; otherwise the primary position is not pushed.
			if (posPrimary == 1.2345677e-10F)
			{
				if (indexSelectDim == 0)
				{
					posPrimary = new_val;
					isPosPrimReperePiece =true;
				}
				else
					setPosPrimary = false;
			}
			if (setPosPrimary)
				sourceUS.setPosCoderPrimaryReperePiece( posPrimary , isPosPrimReperePiece);
			boolean setPosSecondary = true;
			double posSecondary = data.positionSecondary;
			boolean isPosSecReperePiece =false;
			// Same rule for the secondary axis, which uses new_val only when index 1 was selected.
			if (posSecondary == 1.2345677e-10F)
			{
				if (indexSelectDim == 1)
				{
					posSecondary = new_val;
					isPosSecReperePiece =true;
				}
				else
					setPosSecondary = false;
			}
			if (setPosSecondary) {
				// pas de position secondaire sur un axe profondeur numérique
				if (dimsView[1].getId().equals("D_profondeurNum")) {
					setPosSecondary = false;
				}

			}
			if (setPosSecondary)
				sourceUS.setPosCoderSecondaryReperePiece( posSecondary ,isPosSecReperePiece);

			// The probe is refreshed from the pixel's probe values even when one or both positions
			// were skipped.
			majSonde(data);
		}  catch (Exception pve) {
			new AppliException(pve).process();
			return false;
		}
		return true;
	}

	/**
	 * Clears the displayed axes in the pixel data, writes the value through setValueAtAndProbe,
	 * which may propagate to linked sources, then hands the data to map.executeData for sourceUS.
	 * Returns false on missing data or any exception.
	 */
	protected boolean setValueAtWrapped_Us(DataDimension[] dimsView, DataDimension selectDim, int indexSelectDim, double new_val)  {
		try {
			GraphicBitmapUSV6.FillDataV6 data = extractData(dimsView, selectDim, indexSelectDim, new_val);
			if (data == null)
				return false;
			GraphicBitmapUSV6 map = getMapChecked();
			if (map == null)
				return false;
			//
			// on remet à invalide les dimensions affichées
			//

			razMemberData(data, indexDimDataCol);
			razMemberData(data, indexDimDataRow);

			setValueAtAndProbe(new_val, indexSelectDim, data, sourceUS);
			map.executeData(sourceUS, data);

		}  catch (Exception pve) {
			new AppliException(pve).process();
			return false;
		}
		return true;
	}



	/**
	 * The manager's descriptor is cleared first, so when the lookup yields no data or throws, no
	 * stale descriptor remains published.
	 */
	protected void setGraphicBitmapCurrentAtWrapped_Us(DataDimension[] dimsView, DataDimension selectDim, int indexSelectDim, double new_val)  {
		try {
			SourceManagerEx managerEx = sourceUS.getSMPeer();
			managerEx.setGraphicBitmapCurrent(null);
			GraphicBitmapUSV6.FillDataV6 data = extractData(dimsView, selectDim, indexSelectDim, new_val);

			if (data == null)
				return;

			// All three fill steps read the same pixel data before the finished descriptor is
			// published.
			GraphicBitmapCurrent graphicBitmapCurrent = new GraphicBitmapCurrent();
			GraphicBitmapCurrent.fillGeneralDescriptor(graphicBitmapCurrent, data, getTableModelSource());
			GraphicBitmapCurrent.fillMechanicalDescriptor(graphicBitmapCurrent, data);
			GraphicBitmapCurrent.fillUsDescriptor(graphicBitmapCurrent, data);
			managerEx.setGraphicBitmapCurrent(graphicBitmapCurrent);

		}  catch (Exception pve) {
			new AppliException(pve).process();

		}

	}

	/**
	 * Propagates a move on indices 35..42 to other sources, then always writes the value to this
	 * cursor and refreshes the probe.
	 */
	private void setValueAtAndProbe(double val, int indexSelectDim,	GraphicBitmapUSV6.FillDataV6 data, SourceEx source) {
		Double aValue = new Double(val);

		//
		// Cas spécial : source intégrale toutes salves, propager aux sources de même salve et même porte
		//
		if (source.getSourceIntegraleAllSalvoes())
		switch (indexSelectDim) {
		// For an integral all-salvo source, the value goes to every other non-integral source
		// whose salvo and gate equal the pixel's. A salvo or gate of -1 stops the propagation.
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
//		remontée des autres curseurs
			if (source.getSourceIntegraleAllSalvoes() && (data.salvo != -1) && (data.gate != -1))
			{
				SourceManagerEx sm = source.getSMPeer();
				for (int s  = 0 ; s < sm.getSourcesLength() ; s++)
				{
					SourceEx src = (SourceEx) sm.getSources(s);
					if (src == source)  continue;
					if (src.getSourceIntegraleAllSalvoes()) continue;
					if (data.salvo != src.getNumRafale()) continue;
					if (data.gate != src.getNumPorte()) continue;
					TableModelCurseur cur = (TableModelCurseur) src.getTableModelCurseur();
					cur.setValueAt(aValue		, 0, indexSelectDim);
				}
			}
			break;
		default:
			break;
		}

		// Cas d'une source non intégrale :
		if (!source.getSourceIntegraleAllSalvoes())
		{
		// en fonction des liaisons des curseurs, propager ou non aux autres sources
			boolean distanceLinked = false;
			boolean distanceXprimary= false;
			boolean distanceYsecondary=false;
			switch (indexSelectDim) {
			// Indices 35, 37, 38 and 39 follow the X link flag, while 36, 40, 41 and 42 follow the
			// Y flag. Any other index sets neither flag, so nothing propagates.
			case 35:
			case 37:
			case 38:
			case 39:
			{
				distanceXprimary = true;
				distanceLinked = source.getLinkedX();
				break;
			}
			case 36:
			case 40:
			case 41:
			case 42:
			{
				distanceYsecondary = true;
				distanceLinked = source.getLinkedY();
				break;
			}
			default:
				break;
			}

			// A gate of -1 still blocks propagation, but targets are compared on salvo only. Each
			// target must also be non-integral and carry the same link flag.
			if (distanceLinked && (data.salvo != -1) && (data.gate != -1))
			{
				SourceManagerEx sm = source.getSMPeer();
				for (int s  = 0 ; s < sm.getSourcesLength() ; s++)
				{
					SourceEx src = (SourceEx) sm.getSources(s);
					boolean linked = false;
					if (distanceXprimary)
						linked = src.getLinkedX();
					if (distanceYsecondary)
						linked = src.getLinkedY();

						if (src == source) 	continue;
					// pas de propagation vers une source intégrale
					if (src.getSourceIntegraleAllSalvoes())
						continue;

						if (data.salvo != src.getNumRafale()) 	continue;
						if (!linked)	continue;
						TableModelCurseur cur = (TableModelCurseur) src.getTableModelCurseur();
						cur.setValueAt(aValue		, 0, indexSelectDim);
				}
			}
		}

//		toujours les changés
		cursorSource.setValueAt(aValue,  0,indexSelectDim);
		majSonde(data);
	}

	/**
	 * Overwrites the pixel field tied to a raw dimension index with a fixed value: 0 and 15 the
	 * primary position, 1 and 16 the secondary, 2 seq, 3 shot, 5 and 6 criterion fields; other
	 * indices change nothing.
	 */
	private void razMemberData(GraphicBitmapUSV6.FillDataV6 data, int indexDim) {

		switch (indexDim) {
			case 0 :
			case 15 :
			data.positionPrimary =1.2345677e-10F;
			break;

			case 1 :
				case 16 :
			data.positionSecondary =1.2345677e-10F;
			break;

		case 2 :
			data.seq      = -1;
			break;

		case 3 :
			data.shot     = -1;
			break;
		case 5 :
			data.criterion.time      = 32767;
			break;
		case 6 :
			data.criterion.amplitude    = 1;
			break;
		default:
			break;
		}

	}

	/**
	 * Builds a ModelConcatProb over the first two dimension ids of the table model and names it
	 * after this cursor. It is then wrapped in a new ModelSource and registered on sourceUS.
	 * Nothing is created without a table model, and the cast requires that model to be a
	 * TableModelDim with at least two dimensions.
	 */
	private synchronized void createProbe() throws PropertyVetoException {
		if (getTableModelSource() == null)
			return ;
		TableModelDim tmd = (TableModelDim) getTableModelSource().getTableModel();
		if (tmd == null)
			return;

		ModelSource model = SourcemanagerFactory.createModelSource();
		ModelConcatProb prob =   new ModelConcatProb(  sourceUS , new String[]{tmd.getDimensions()[0].getId() , tmd.getDimensions()[1].getId()});
		prob.setGroupName(getName());
		model.setModelND(prob );
		modelConcatProb = prob;


		// Init coeff mm par pixel d'après le TableModelCscanConcat
		if (tmd instanceof TableModelCscanConcat)
		{
			// The millimetre-per-pixel scale is copied only from a TableModelCscanConcat; for
			// other models it is not set here.
			TableModelCscanConcat tmcc = (TableModelCscanConcat) tmd;
			prob.setCoeffMmParPixX(tmcc.getCoeffMmParPixX());
			prob.setCoeffMmParPixY(tmcc.getCoeffMmParPixY());
		}
		sourceUS.addModelSources( model);
	}






	/**
	 * Refreshes the probe from the pixel under the current cursor position; updateSonde is cleared
	 * only when initialisation succeeded.
	 */
	private void majSonde() {
		if (modelConcatProb == null) return;
		if (!checkInitialisation())
			return;
		double x = cursorSource.getPos()[indexDimDataCol];
		double y = cursorSource.getPos()[indexDimDataRow];

		majSonde(extractData(x, y));
		updateSonde=false;

	}
	/**
	 * Sends probe X, Y, angle and salvo only when all three probe values are valid. Without pixel
	 * data, the probe is reset to zeros with salvo -1. A pixel holding any invalid probe value
	 * leaves the probe untouched.
	 */
	private void majSonde(GraphicBitmapUSV6.FillDataV6 data) {

		if (data != null)
		{
		if (modelConcatProb != null)
		{
			if ((data.probX1 != 1.2345677e-10F )
						&& ( data.probY1 != 1.2345677e-10F)
					&&(data.probTeta != 1.2345677e-10F)) {

				majSonde(  new double[]{data.probX1,data.probY1,data.probTeta,data.salvo});
			}
		}
		}
		else
		if (modelConcatProb != null)
			majSonde(  new double[]{0,0,0, -1});
	}
	/**
	 * Writes the values at (0, 0) of the probe model; a veto here becomes an unchecked
	 * AppliRuntimeException, unlike in checkSonde where it is only reported.
	 */
	private void majSonde(double[] val) {
		if (modelConcatProb != null) {
		try {
			modelConcatProb.doSetValue(val, 0, 0);
		} catch (PropertyVetoException e) {
			throw new AppliRuntimeException(e);
		}
		}
	}
	/**
	 * The base class first handles cursor replacement. A position event then triggers a redraw
	 * only when the displayed column or row is one of the indices tied to that property, e.g.
	 * xCour with indexDimDataCol 15 redraws, while 37 does not.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
		boolean redraw = false;

		String name = evt.getPropertyName();
		double new_val = 0, old_val = 0 ,cur_val = 0;



		if (checkInitialisation())
		{
			if (name.equals("xCorrected3D")) {
				new_val = ((Double)evt.getNewValue()).doubleValue();
				old_val = ((Double)evt.getOldValue()).doubleValue();

				cur_val = cursorSource.getPos()[37];
				redraw = indexDimDataCol == 37
						|| indexDimDataCol == 38
						|| indexDimDataCol == 39 ;
			}
			else if (name.equals("yCorrected3D")) {
				new_val =((Double)evt.getNewValue()).doubleValue();
				old_val = ((Double)evt.getOldValue()).doubleValue();



				cur_val = cursorSource.getPos()[40];
				redraw = indexDimDataRow == 40
						|| indexDimDataRow == 41
						|| indexDimDataRow == 42 ;

			}
			else if (name.equals("xCour")) {
				new_val =((Double)evt.getNewValue()).doubleValue();
				old_val = ((Double)evt.getOldValue()).doubleValue();
				redraw = indexDimDataCol == 0
						|| indexDimDataCol == 15
						|| indexDimDataCol == 21;

			}
			else if (name.equals("yCour")) {
				new_val =((Double)evt.getNewValue()).doubleValue();
				old_val = ((Double)evt.getOldValue()).doubleValue();

				redraw = indexDimDataRow == 1
						|| indexDimDataRow == 16
						|| indexDimDataRow == 22;

			} else if (name.equals("numRafale"))
				updateSonde=true;
		}


		// A redraw always ensures the probe exists and refreshes it; otherwise the probe is
		// refreshed only while an update is pending, e.g. after a salvo change or a failed
		// initialisation.
		if (redraw)
		{
			fireTableDataChanged();
			checkSonde();
			majSonde();
		}
		else
		{
			if (updateSonde) majSonde();
		}

	}

	public boolean getMustCreateProbe() {
		return mustCreateProbe;
	}

}
