/*
 * Models a position window on one axis, defined by begin, end, step, a unit id, an axis id, and
 * trajBegin as the grid origin. It converts between positions and cell indexes and builds
 * sub-windows snapped to cell edges. Cell counting, index lookup and bounds tests go to
 * AcqAccessorImplOld when oldGridDefinition is set, and otherwise to AcqAccessorImpl, which also
 * takes trajBegin. getPositionCarto computes positions itself and adds half a step under the old
 * grid. Sub-windows copy the fields through setEqualTo, then set trajBegin and the grid flag
 * separately, because setEqualTo does not copy them.
 */
package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImplOld;

public class Window {
	/**
	 * Grid origin, passed only to the AcqAccessorImpl helpers and never to the old-grid ones.
	 */
	private double trajBegin;
	private double step;
	private double begin;
	private double end;

	private int unitId;

	private int axisId;

	/**
	 * Selects which helper class defines cell layout, counting and bounds.
	 */
	private boolean oldGridDefinition;

	public void setStep (double step) {
		this.step = step;
	}

	public double getStep() {
		return step;
	}

	public void setBegin (double begin) {
		this.begin = begin;
	}

	public double getBegin() {
		return begin;
	}

	public void setEnd (double end) {
		this.end = end;
	}

	public double getEnd() {
		return end;
	}

	public void setUnitId (int id) {
		unitId = id;
	}

	public int getUnitId() {
		return unitId;
	}

	public void setAxisId (int id) {
		axisId = id;
	}

	public int getAxisId() {
		return axisId;
	}

	public int getNbCells() throws AppliException {
		if (oldGridDefinition) {
			return AcqAccessorImplOld.getNbCells(begin, end, step);
		} else
			return AcqAccessorImpl.getNbCells(trajBegin, begin, end, step);
	}

	/** Donne une sous-fenetre de la fenetre courante pour une meme unite */
	public Window getSubWindow(double fromPosition, double toPosition) throws AppliException {
		// Raw positions are checked first and reported with IllegalArgumentException. They are
		// then snapped outward to cell edges and checked again with AppliException, since snapping
		// can cross the window bounds.
		double parentBegin = getBegin();
		double parentEnd = getEnd();

		//
		// Controles

		if (!isInWindow(fromPosition)) {
			throw new IllegalArgumentException("given subwindow fromPosition out of parent window : " + fromPosition +
			                                   " is not in [" + parentBegin + ", " + parentEnd + "]");
		}
		if (!isInWindow(toPosition)) {
			throw new IllegalArgumentException("given subwindow toPosition out of parent window : " + toPosition +
			                                   " is not in [" + parentBegin + ", " + parentEnd + "]");
		}
		if (fromPosition > toPosition) {
			throw new IllegalArgumentException("fromPosition > toPosition !");
		}

		//
		// Creation de la sous-fenetre

		fromPosition = getLowerSteppedValue( fromPosition );
		toPosition = getUpperSteppedValue( toPosition );

		if (!isInWindow(fromPosition)) {
			throw new AppliException(	"calculated stepped subwindow fromPosition out of parent window : " + fromPosition +
										" is not in [" + parentBegin + ", " + parentEnd + "]");
		}
		if (!isInWindow(toPosition)) {
			throw new AppliException(	"calculated stepped subwindow toPosition out of parent window : " + toPosition +
										" is not in [" + parentBegin + ", " + parentEnd + "]");
		}
		if (fromPosition > toPosition) {
			throw new AppliException("calculated stepped fromPosition > calculated stepped toPosition !");
		}

		Window subw = Factory.createWindow();

		subw.setEqualTo(this);
		subw.setTrajBegin(getTrajBegin());
		subw.setBegin(fromPosition);
		subw.setEnd(toPosition);
		subw.setOldGridDefinition(this.oldGridDefinition);

		return subw;
	}

	/** Donne une sous-fenetre de la fenetre courante pour une meme unite */
	public Window getSubWindow(int fromCellId, int toCellId) throws AppliException {
		// Cell ids are bounds-checked by the grid helper. The new window spans from the lower edge
		// of the first cell to the upper edge of the last.
		if (!isInWindow(fromCellId)) {
			throw new AppliException("fromCellId out of parent window bounds : " + fromCellId);
		}
		if (!isInWindow(toCellId)) {
			throw new AppliException("toCellId out of parent window bounds : " + toCellId);
		}
		if (fromCellId > toCellId) {
			throw new AppliException("fromCellId > toCellId !");
		}

		Window subw = Factory.createWindow();

		subw.setEqualTo(this);
		subw.setTrajBegin(getTrajBegin());
		subw.setBegin( getPositionCarto(fromCellId, false) );
		subw.setEnd( getPositionCarto(toCellId, true) );
		subw.setOldGridDefinition(this.oldGridDefinition);

		return subw;
	}

	private double getLowerSteppedValue (double value) throws AppliException {
		return getSteppedValue(value, false);
	}

	private double getUpperSteppedValue (double value) throws AppliException {
		return getSteppedValue(value, true);
	}

	/**
	 * Maps a position to its cell and returns that cell's lower or upper edge.
	 */
	private double getSteppedValue (double value, boolean upper) throws AppliException {
		int id = getCellIndex(value);
		value = getPositionCarto(id, upper);
		return value;
	}

	public boolean isStepped() {
		// True when |end - begin| is a whole number of steps within 1e-6, e.g. 0 to 1.0 with step
		// 0.25 gives 4 steps exactly, while 0 to 1.1 rounds to 4 steps and is off by 0.1.
		double value = end - begin;
		value = Math.abs(value);
		if (!isStepped(value)) return false;
		return true;
	}

	private boolean isStepped(double value) {
		double resolution = 1e-6;

		int q = (int) Math.round( value / step );
		double v = q * (step);
		if (Math.abs(value - v) < resolution) {
			return true;
		}
		return false;
	}

	/**Verifie que la position donnee est dans la fenetre de saisie.*/
	private boolean isInWindow(double value)  {
		if ( oldGridDefinition ) {
			return AcqAccessorImplOld.isInWindow(value, begin, end);
		}
		return AcqAccessorImpl.isInWindow(value, begin, end);
	}

	/**Verifie que la position donnee est dans la fenetre de saisie.*/
	private boolean isInWindow(int cellId) throws AppliException {
		if ( oldGridDefinition ) {
			return AcqAccessorImplOld.isInWindow(cellId, begin, end, step);
		}
		return AcqAccessorImpl.isInWindow(cellId, trajBegin, begin, end, step);
	}

	/**
	 * Copies axis, bounds, step and unit, but not trajBegin or oldGridDefinition. A non-Window
	 * argument fails the cast with ClassCastException.
	 */
	private void setEqualTo (Object objclone) {
		Window wsrc = (Window) objclone;

		this.axisId = wsrc.getAxisId();
		this.begin = wsrc.getBegin();
		this.end = wsrc.getEnd();
		this.step = wsrc.getStep();
		this.unitId = wsrc.getUnitId();
	}

	/** Donne la valeur de position a laquelle est positionnee la cellule d'index donne,
	au top si upper == true, en bas sinon. */
	public double getPositionCarto (int cellIndex, boolean upper) {
		// Moves half a step less epsilon to either side of the cell position and clamps to the
		// window. Example: begin 0, end 10, step 1, cell 2 on the new grid gives 2.0, upper
		// 2.499999 and lower 1.500001. On the old grid the centre is 2.5, giving upper 2.999999
		// and lower 2.000001.
		double value = getPositionCarto (cellIndex);
		double epsilon = step * 1e-6;
		
		if (upper) {
			value = value + step/2.0 - epsilon;
		} else {
			value = value - step/2.0 + epsilon;
		}
		
		value = Math.max( begin, value );
		value = Math.min( value, end );
		
		return value;
	}

	/** Donne la valeur de position a laquelle est positionnee la cellule d'index donne.*/
	public double getPositionCarto (int cellIndex) {
		// begin + index * step is clamped below to begin but not above to end, so a negative index
		// yields begin.
		double value = begin + cellIndex*step;

		if ( oldGridDefinition ) {
			value += step / 2.0;
		}

		value = Math.max( begin, value );

		return value;
	}

	public int getCellIndex (double positionCarto) throws AppliException {
		if ( oldGridDefinition ) {
			return AcqAccessorImplOld.getCellIndex(positionCarto, begin, end, step, false);
		}

		return AcqAccessorImpl.getCellIndex(trajBegin, positionCarto, begin, end, step);
	}

	protected void initialize (AcqAccessorImpl.GridAxis gridAxis) {
		// Hands over bounds, step and unit only; trajBegin and the grid flag are not passed to the
		// axis.
		gridAxis.setWindow(begin, end, step, getUnitId());
	}

	protected void setOldGridDefinition(boolean oldGridDefinition) {
		this.oldGridDefinition = oldGridDefinition;
	}

	public boolean isAxisIncremental() {
		return axisId == AnyDataAccessor.AXIS_incremental;
	}

	public boolean isAxisScanning() {
		return axisId == AnyDataAccessor.AXIS_scanning;
	}

	public double getTrajBegin() {
		return trajBegin;
	}

	public void setTrajBegin(double trajBegin) {
		this.trajBegin = trajBegin;
	}
}
