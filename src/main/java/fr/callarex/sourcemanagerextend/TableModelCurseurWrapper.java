/*
 * Base class for cursor table models that forward to a wrapped TableModelCurseur (cursorSource)
 * while tied to a TableModelSourceEx. Most table and ICursorTableModel methods pass straight to
 * cursorSource, so they need it to be set. checkInitialisation checks that the wrapper, cursor,
 * source and table model are all live. It also lazily resolves where the table model's first two
 * or three dimensions sit in the cursor's numbering. razInitialisation clears that cache whenever
 * the cursor or the table source changes, and propertyChange swaps the wrapped cursor on a
 * tableModelCurseur event.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.implextend.SaveFormatImplementation;
import fr.ralbetor.graphic.support.ICursorTableModel;
import fr.callarex.sourcemanager.ModelSource;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Arrays;

public abstract class TableModelCurseurWrapper extends TableModelCurseur implements ICursorTableModel {

	/**
	 * Holds the same indices as the three fields below, as an array; both are written together and
	 * reset together.
	 */
	protected final int indexDimData[] = new int[]{ -1 , -1 ,-1};

	protected int indexDimDataCol = -1;

	protected int indexDimDataRow = -1;
	protected int indexDimDataVal = -1;


	/**
	 * Receives every forwarded call; null until setTableModelCurseur or a tableModelCurseur event
	 * supplies it.
	 */
	protected TableModelCurseur cursorSource;



	/**
	 * Adopts an existing probe model from the source's model sources; if several are
	 * ModelConcatProb, the last one found is kept.
	 */
	public TableModelCurseurWrapper(TableModelSourceEx tableModelSourceEx, SourceEx s) {
		super(s);

		this.tableModelSourceEx = tableModelSourceEx;
		ModelSource[] tabModel = s.getModelSources();
		if (tabModel != null)
		for (int i = 0; i < tabModel.length; i++)
			if (tabModel[i].getModelND() instanceof ModelConcatProb)
				modelConcatProb =  (ModelConcatProb) tabModel[i].getModelND();

	}



	protected boolean checkInitialisation() {
		checkDisposed();
		if (disposed)
			return false;

		if (cursorSource == null)
			return false;


		if (cursorSource.isDisposed())
			return false;


		if (sourceUS == null)
			return false;
		if (sourceUS.isDisposed())
			return false;


		if (tableModelSourceEx == null)
			return false;

		if (tableModelSourceEx.isDisposed())
			return false;
		if (tableModelSourceEx.getTableModel() == null)
			return false;

		//		traite indexes

		if ((indexDimDataCol == -1) || (indexDimDataRow == -1)){
		// lancer recherche des dimensions image et porter les index

		DataDimension[] ddims = tableModelSourceEx.getTableModel().getDimensions();
		// dims is built once from the table model ids and reused until razInitialisation clears
		// it. Example: table dims {X, Y, A}, with X at cursor index 15 and Y at 16, give
		// indexDimDataCol 15 and indexDimDataRow 16. If a lookup yields -1, the resolution is
		// repeated on the next call.
		if (this.dims == null)
		{
			this.dims  = new String[ddims.length];
			for (int d = 0;d < dims.length ; d++)
				dims[d] = ddims[d].getId();
		}
		indexDimData[0] = indexDimDataCol = cursorSource.getDimensionIndex(dims[0]);
		indexDimData[1] = indexDimDataRow = cursorSource.getDimensionIndex(dims[1]);
		if (dims.length>=3)
			indexDimData[2] = indexDimDataVal = cursorSource.getDimensionIndex(dims[2]);
		}
		return true;
	}



	public TableModelCurseur getTableModelCurseur() {
		return cursorSource;
	}

	/**
	 * Forces the next checkInitialisation to rebuild dims and all indices against the new cursor
	 * or table source.
	 */
	protected void razInitialisation() {
		indexDimDataCol = -1;
		indexDimDataRow = -1;
		indexDimDataVal = -1;
		dims = null;
		Arrays.fill(indexDimData, -1);

	}





	void setTableModelCurseur(TableModelCurseur cur) {
		razInitialisation();


		this.cursorSource =cur;
		if (this.cursorSource != null)
			this.cursorSource.checkDisposed();




	}

	public void setTableModelSource(TableModelSourceEx tableModelSource) {
		razInitialisation();

		this.tableModelSourceEx = tableModelSource;
		if (this.tableModelSourceEx != null)
			this.tableModelSourceEx.checkDisposed();

	}



	/**
	 * Stops listening to the table source before the references are cleared, then lets the base
	 * class dispose.
	 */
	public void dispose() {
		if (getTableModelSource() != null)
			getTableModelSource().removePropertyChangeListener(this);
		setTableModelSource(null);
		setTableModelCurseur( null);
		super.dispose();
	}




	public String getName() {
		return super.getName();
	}

	// SI JAMAIS UN SETNAME DOIT ETRE PROGRAMME, A SYNCHRONISER AVEC NAME DE TABLEMODELCURSEUR
	public void setName(String n) {
		super.setName(n);

	}

	public TableModelSourceEx getTableModelSource() {
		return (TableModelSourceEx) super.getTableModelSource();
	}


	/**
	 * Returns the dimensions of the data.
	 */
	public DataDimension[] getDimensions() {
		return cursorSource.getDimensions();
	}

	/**
	 * Returns the index of the dimension whose name is "dimName".
	 */
	public int getDimensionIndex(String dimName) {

		return cursorSource.getDimensionIndex(dimName);
	}

	/**
	 * Returns the number of dimensions of the data.
	 */
	public int getDimensionsLength() {
		return cursorSource.getDimensionsLength();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {

		return cursorSource.getValueAt(rowIndex, columnIndex);
	}

	/**
	 * Returns the number of columns of the cursor, one per dimension.
	 */
	public int getColumnCount() {
		// The one forwarding method that copes with a null cursor, returning 0 columns; the other
		// forwarding methods need cursorSource set.
		return cursorSource == null ? 0 : cursorSource.getColumnCount();
	}

	public void setValueAt(double vValue, int row, String nameColumn) {
		cursorSource.setValueAt(vValue, row, nameColumn);
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		cursorSource.setValueAt(aValue, rowIndex, columnIndex);
	}

	/**
	 * Handles only tableModelCurseur. It releases the old cursor when that is the wrapped one,
	 * then wraps the new value, or clears the cursor when the value is not a TableModelCurseur.
	 * With no cursor wrapped and a null new value, it returns without resetting anything.
	 */
	public void propertyChange(PropertyChangeEvent evt) {


		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		Object oldValue = evt.getOldValue();


		if (propertyName.equals("tableModelCurseur")) {
			// Change ce curseur

			if (oldValue instanceof TableModelCurseur)
				if (oldValue == cursorSource)
			{
					setTableModelCurseur( null);
			}
			if (cursorSource == null)
			if (newValue == null)
					return;
			if (newValue instanceof TableModelCurseur)
				setTableModelCurseur((TableModelCurseur) newValue);
			else
				setTableModelCurseur( null);

			return;

		}

	}

	public SaveFormatImplementation.FormatDescription getProperties()
	{
		return cursorSource.getProperties();
	}

	public void saveProperties(SaveFormatImplementation.FormatDescription fd) {
		cursorSource.saveProperties(fd);
	}

	/* (non-Javadoc)
	 * @see fr.ralbetor.graphic.support.ICursorTableModel#getIndice()
	 */
	public int getIndice() {
		return cursorSource.getIndice();
	}

	/* (non-Javadoc)
	 * @see fr.ralbetor.graphic.support.ICursorTableModel#getLabelVisible()
	 */
	public boolean getLabelVisible() {
		return cursorSource.getLabelVisible();
	}

	/* (non-Javadoc)
	 * @see fr.ralbetor.graphic.support.ICursorTableModel#setIndice(int)
	 */
	public void setIndice(int i) {
		cursorSource.setIndice(i);

	}

	/* (non-Javadoc)
	 * @see fr.ralbetor.graphic.support.ICursorTableModel#setLabelVisible(boolean)
	 */
	public void setLabelVisible(boolean b) throws PropertyVetoException {
		cursorSource.setLabelVisible(b);

	}


}
