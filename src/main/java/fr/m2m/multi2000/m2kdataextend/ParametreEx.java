/*
 * Extends the Parametre bean with a table for choosing units and with syncing of each units
 * group's current unit to and from the bean data. The constructor installs a UnitTableModel. Its
 * rows are unit groups whose name and localized name do not start with "neutral_". Each row shows
 * a group's localized name and a combo of its unit aliases, and editing the combo changes that
 * group's current unit in the units manager. On XML event id 2, downloadUnitsGroups copies each
 * group's name and current alias into M2kUnitsGroup entries. uploadUnitsGroups applies stored
 * entries back to the units manager and then clears them.
 */
package fr.m2m.multi2000.m2kdataextend;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.ArraySelection;
import fr.ralbetor.javax.swing.ArraySelectionEx;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsGroup;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.multi2000.m2kdata.M2kUnitsGroup;
import fr.m2m.multi2000.m2kdata.M2kdataFactory;
import fr.m2m.multi2000.m2kdata.Parametre;
import fr.callarex.application.M2k;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ParametreEx extends Parametre {

	/**
	 *  instanciable bean
	 */
	public ParametreEx(){
		// The setter can veto, so the checked veto is rethrown as an application runtime
		// exception.
		try {
			setUnitTableModel( new UnitTableModel() );
		} catch ( PropertyVetoException pve ){
			throw new AppliRuntimeException( pve );
		}
	}

	private static final DresourceBundle res = DresourceBundle.getBundle(ParametreEx.class);
	
	
	/**
	 *  pour les actions générales non associees à un parametre 
	 */
	public DAbstractAction [] getActionsGenerales() {
		return null;
	}

	/**
	 *  pour les actions de l'IHM non associees a un parametre
	 */
	public DAbstractAction [] getActionsIhm(){
		// Callers get null as long as getActionsGenerales is not overridden.
		return getActionsGenerales();
	}

	/**
	 * Both unit group filters drop groups whose name or localized name starts with this prefix.
	 */
	private static final String NEUTRAL_PREFIX = "neutral_";

	/**
	 * A single ComboCell serves every row: each access first moves it to the requested row.
	 */
	private static class UnitTableModel extends DgeneralUnitTableModel {

		// updated by getRowCount() : we removed "neutral" related units
		private ArrayList datasUnitsGroupSet; 

		private UnitTableModel(){
			// Column count follows the length of titres, so the two dash strings fix the table at
			// two columns.
			setHeaderData( titres );
		}
		
		/**
		 * Created lazily from datasUnitsGroupSet, so getRowCount must have run first; with a null
		 * list the ComboCell constructor would throw. setValueAt also relies on getValueAt having
		 * created it.
		 */
		private ComboCell cell = null ;
		
		// to be aligned with iteration in setValueAt() and getColumnCount()
		String [] titres = { "----------------------------------------","-----------------------"};
		
		public synchronized boolean hasListeners(){
			// True when at least one listener is registered on the model.
			return super.listenerList.getListenerCount() != 0;
		}

		/**
		 * Builds the row list once and caches it. Each group that is not neutral gets its
		 * localized name from the resource key name + "_localizedName", even if it is then left
		 * out. A group becomes a row only if an IHM exists with at least one US device in its
		 * chassis and the group is neither G_freqInjection nor G_amplitude_cf. For example, with
		 * no device the table has 0 rows, and the cache keeps it at 0 later.
		 */
		public int getRowCount(){
			if ( datasUnitsGroupSet == null ){
				datasUnitsGroupSet = new ArrayList();
				// we remove "neutral" related units
				UnitsManager unitsManager = UnitsManagerFactory.getCurrentUnitsManager();
				Iterator iterator = unitsManager.getCurrentUnitSet().getUnitsGroupSet().iterator();
				UnitsGroup unitsGroup = null;
				String name = null;
				try {
					while ( iterator.hasNext() ){
						unitsGroup = (UnitsGroup)iterator.next();
						name = unitsGroup.getName();
						// The localized-name test sees the value as it was before it is replaced
						// just below.
						if (!(   name.startsWith(NEUTRAL_PREFIX) 
								|| unitsGroup.getLocalizedName().startsWith(NEUTRAL_PREFIX)
							  ) ){
								// set UnitsGroup localized name
								unitsGroup.setLocalizedName( res.getString( unitsGroup.getName()+"_localizedName" ) );
								if (M2k.getIhmStatic()!= null && M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength()>0 && !name.equals("G_freqInjection") && !name.equals("G_amplitude_cf") )
									datasUnitsGroupSet.add( unitsGroup );
						}
					}

				} catch ( PropertyVetoException pve ){
					throw new AppliRuntimeException( pve );
				}
			}
			return datasUnitsGroupSet.size();
		}
		
		public int getColumnCount(){
			return titres.length;
		}

		/**
		 * Column 1 reports ArraySelection so the table can edit it as a selection list; column 0
		 * is plain text.
		 */
		public Class getColumnClass( int columnIndex ){
			if ( columnIndex == 1 ){
				return ArraySelection.class;
			} else {
				return String.class;
			}
		}

		public boolean isCellEditable( int rowIndex, int columnIndex ){
			if ( columnIndex == 1 ){
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Column 1 returns the same ComboCell object for every row, and each call moves it to the
		 * new row, so a caller holding it sees whichever row was set last.
		 */
		public Object getValueAt( int row, int column ){
			if ( cell == null ){
				cell = new ComboCell(datasUnitsGroupSet);
			}
			cell.setRow(row);
			switch ( column ){
				case 0 : {
					return cell.getGroup();
				}
				case 1 : {
					return cell;
				}
			}
			throw new AppliRuntimeException( "unknown column index : " + column );
		}
		
		// update UnitManager 
		public void setValueAt( Object aValue, int row, int column ){
			// aValue must be an Integer index into the row's alias set; runtime exceptions from
			// setCurrent are handled through process() instead of propagating.
			try {
				cell.setRow( row );
				cell.setCurrent( ((Integer)aValue).intValue() );
			} catch ( AppliRuntimeException ae ){
				ae.process();
			}
		}

		private class ComboCell implements ArraySelectionEx {

			public ComboCell( Collection collection ){
				// The groups are copied once, so the cell reflects the row list as it was at
				// creation.
				groups = collection.toArray();
			}
			
			private int row;

			private final Object [] groups;

			public void setRow( int r ){
				row = r;
			}

			public String getGroup(){
				return ((UnitsGroup)groups[row]).getLocalizedName();
			}

			// from interface ArraySelection
			public Object [] getValues(){
				// Names come in the alias set's iteration order, so these indices line up with
				// getCurrent and setCurrent, which walk the same set.
				Object [] result = null;
				UnitsGroup ug = (UnitsGroup)groups[row];
				result = new Object[ug.getUnitsAliasSet().size()];
				Iterator it = ug.getUnitsAliasSet().iterator();
				int i = 0;
				while ( it.hasNext() ){
					result[i++] = ((UnitAlias)it.next()).getLocalizedName();
				}
				return result;
			}
			/**
			 * Returns the position of the current unit in the alias set, or -1 if it is not there.
			 */
			public int getCurrent(){
				UnitsGroup ug = (UnitsGroup)groups[row];
				Object[] tabUnit = ug.getUnitsAliasSet().toArray();
				UnitAlias u = ug.getCurrentUnit();
				for ( int i = 0; i < tabUnit.length; ++i ){
					if ( u.equals(tabUnit[i]) ){
						return i;
					}
				}
				return -1;
			}

			public void setCurrent( int c ){
				try {
				UnitsGroup ug = (UnitsGroup)groups[row];
				Object [] tabUnit = ug.getUnitsAliasSet().toArray();
				// An index outside the alias set throws ArrayIndexOutOfBoundsException, which this
				// catch does not handle.
				ug.setCurrentUnit( (UnitAlias)tabUnit[c] );
				} catch ( PropertyVetoException pve ){
					throw new AppliRuntimeException( pve );
				}
			}
			
			public int getDisplayLength(){
				return -1;
			}
		}
	}
	
	public void xmlEvent( XmlEvent xev ){
		// The parent bean handles the event first; only event id 2 triggers the unit snapshot.
		super.xmlEvent( xev ); 
		try {
		switch ( xev.getId() ){
			case 2 :
				downloadUnitsGroups();
				break;
			default :
				break;				
		}
		} catch( PropertyVetoException e ){
			throw new AppliRuntimeException( e );
		}
	} 
	
	/**
	 * Unlike the table, this includes every group that is not neutral, regardless of devices or
	 * the two excluded group names, and it leaves localized names untouched.
	 */
	private void downloadUnitsGroups() throws PropertyVetoException {
		UnitsGroup[] unitsGroups = getUnitsManagerUnitsGroups();
		M2kUnitsGroup[] m2kGroups = new M2kUnitsGroup[unitsGroups.length];
		M2kUnitsGroup m2kGroup = null;
		for ( int i = 0; i < m2kGroups.length; i++ ){
			m2kGroup = m2kGroups[i] = M2kdataFactory.createM2kUnitsGroup();
			m2kGroup.setName( unitsGroups[i].getName() );
			m2kGroup.setCurrentUnitAlias( unitsGroups[i].getCurrentUnit().getName() );
		}
		setM2kUnitsGroups( m2kGroups );
	}
	
	/**
	 * A null list does nothing. Entries whose group or alias the units manager cannot find are
	 * skipped silently. The stored list is cleared afterwards, so a second call has no effect
	 * until new entries are set.
	 */
	public void uploadUnitsGroups() throws PropertyVetoException {
		M2kUnitsGroup[] m2kGroups = getM2kUnitsGroups();
		if ( m2kGroups == null ){
			return;
		}
		UnitsManager unitsManager = UnitsManagerFactory.getCurrentUnitsManager();
		UnitsGroup unitsGroup = null;
		M2kUnitsGroup m2kGroup = null;
		UnitAlias unitAlias = null;

		for ( int i = 0; i < m2kGroups.length; i++ ){
			m2kGroup = m2kGroups[i];
			unitsGroup = unitsManager.getUnitsGroup( m2kGroup.getName() );
			if ( unitsGroup != null ){
				unitAlias = (UnitAlias)unitsManager.getObject( m2kGroup.getCurrentUnitAlias() );
				if ( unitAlias != null ){
					unitsGroup.setCurrentUnit( unitAlias );
				} 
			} 
		}
		setM2kUnitsGroups( null );
	}
	
	
	private UnitsGroup[] getUnitsManagerUnitsGroups(){
		ArrayList datasUnitsGroupSet = new ArrayList();
		UnitsManager unitsManager = UnitsManagerFactory.getCurrentUnitsManager();
		Iterator iterator = unitsManager.getCurrentUnitSet().getUnitsGroupSet().iterator();
		UnitsGroup unitsGroup = null;
		String name = null;
		while ( iterator.hasNext() ){
			unitsGroup = (UnitsGroup)iterator.next();
			name = unitsGroup.getName();
			if (!(   name.startsWith(NEUTRAL_PREFIX) 
					|| unitsGroup.getLocalizedName().startsWith(NEUTRAL_PREFIX)
				  ) ) {
				datasUnitsGroupSet.add( unitsGroup );
			}
		}
		UnitsGroup[] unitsGroups = new UnitsGroup[datasUnitsGroupSet.size()];
		// toArray fills the pre-sized array, giving a typed UnitsGroup[] without an unchecked
		// cast.
		unitsGroups = (UnitsGroup[])datasUnitsGroupSet.toArray( unitsGroups );
		return unitsGroups;
	}

	/**
	 * A veto on one panel flag stops the remaining ones from being set.
	 */
	public void setAllPanelExpanded( boolean b ) throws PropertyVetoException {
		setSettingPanelGenExpanded( b );
		setSettingPanelSourceExpanded( b );
		setAcquisitionPanelSourceExpanded( b );
	}
}
