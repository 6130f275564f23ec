package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.callarex.application.M2k;
import fr.callarex.chassis.Chassis;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.tools.Calculator;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.HashMap;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener {
  
  static protected final DresourceBundle res = DresourceBundle.getBundle(ControleEx.class);

  /**
   * après chaque accès à une donnée, il est conseillé de libérer l'objet. il peut ainsi être accédé par une autre
   * action tout de suite après.
   */
  private Object lock = new Object();
  
  /**
   * Table model for the points of the curve DAC: one row per point, with column 0 a 1-based index.
   * Edits are programmed into the DAC as soon as they are made.
   */
  public class CurrentTableModelEditionDac extends DgeneralUnitTableModel implements ActionListener {

    /**
     * Colonnes : indice du point, position (microsecondes), amplitude (dB).
     */
    public CurrentTableModelEditionDac() {
      unitTab = new DUnit[]{
          null,
          (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"), 
          (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel")
      };
    }

    private DUnit positionPtUnit;
    private DUnit amplitudePtUnit;
    
    public DUnit getColumnUnit(int columnIndex) {
      DUnit u = super.getColumnUnit(columnIndex);
      // Each editable column gets its own named clone of the base unit, built once and cached.
      // Converters are set on the clone, not on the unit returned by the base class.
      DUnit varUnit = null;
      UnitsConverter[] converters;
      HashMap map = null;
      
      switch (columnIndex) {
        case 1: 
          if (positionPtUnit != null) {
            return positionPtUnit;
          } else {
            varUnit = positionPtUnit = u.clone(u.getUnitName(), "positionPt");
          }
          // Position converters come from the general parameters of the current salvo.
          int numRaf = getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
          ParametresGenerauxEx p = (ParametresGenerauxEx) getControleZones(0).getRafales(numRaf).getParametresGeneraux();
          map = p.getParcoursSonoreUnitConvert();
          break;
        case 2: 
          if (amplitudePtUnit != null) {
            return amplitudePtUnit;
          } else {
            varUnit = amplitudePtUnit = u.clone(u.getUnitName(), "amplitudePt");
          }
          map = getRoot().getDacUnitsConverters();
          break;
        default : return u;
      }
      converters = new UnitsConverter[map.size()];
      map.values().toArray(converters);
      varUnit.setUnitsConverters(converters);
      return varUnit;
    }

    public synchronized boolean hasListeners() {
      return super.listenerList.getListenerCount() != 0;
    }
    /**
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
      return 3;
    }

    /**
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount() {
      // A DAC out of service shows no rows.
      if (getCurrentDacForCurve().getEtat()) {
        return getCurrentDacForCurve().getPositionPtsLength();
      }
      else
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName(int columnIndex) {
      String s = null;
      String unitAliasStr = null;
      switch (columnIndex) {
        case 0 :
          s = res.getString("Indice_point");
          break;
        case 1 :
          unitAliasStr = getCurrentDacForCurve().getPositionPtCurrentUnit();
          s = res.getString("Position") + " " + getCurrentUnit(unitAliasStr);
          break;
        case 2 :
          unitAliasStr = getCurrentDacForCurve().getAmplitudePtCurrentUnit();
          s = res.getString("Amplitude") + " " + getCurrentUnit(unitAliasStr);
          break;
      }
      return s;
    }

    private String getCurrentUnit(String unitAliasStr) {
      UnitsManager um=UnitsManagerFactory.getCurrentUnitsManager();
      UnitAlias unitAlias = null;
      // A null alias gives placeholder text instead of a unit name.
      if (unitAliasStr != null) {
        unitAlias = (UnitAlias) um.getObject(unitAliasStr);
        return "( " + unitAlias.getLocalizedName() + " )";
      } else
        return "no unit found";
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    public Class getColumnClass(int column) {
      switch (column) {
        case 0 :
          return Integer.class;
        case 1 :
          return Double.class;
        case 2 :
          return Double.class;
        default :
          return null;
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      if (!getCurrentDacForCurve().getEtat()) {
        return false;
      }
      // The first row and the index column are read-only.
      if (columnIndex == 0 || rowIndex == 0)
        return false;
      else
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int row, int column) {
      synchronized (lock) {
        switch (column) {
          case 0 :
            return new Integer(row + 1);
          case 1 : {
            double[] pos = getCurrentDacForCurve().getPositionPts();
            return new Double(pos[row]);
          }
          case 2 : {
            double[] amp = getCurrentDacForCurve().getAmplitudePts();
            return new Double(amp[row]);
          }
          default :
            lock.notifyAll();
            return null;
        }
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
     */
    public void setValueAt(Object aValue, int row, int column) {
      boolean doDisableDac = false;
      if (row == 0) {
    	  return;}

      if (aValue == null ) { 
    	  return;}

      try {
        // The value before the edit is kept so it can be written back if programming the DAC
        // fails.
        Object oldVal = getValueAt(row, column);
        switch (column) {

          case 1 :
             
            Double avant = null;
            Double apres = null;
            if (row >= 1) {
              avant = new Double(getCurrentDacForCurve().getPositionPts(row - 1));
            }
            // The bound uses the amplitude count. insertRow grows the position and amplitude
            // arrays together.
            if (row < (getCurrentDacForCurve().getAmplitudePtsLength() - 1)) {
              apres = new Double(getCurrentDacForCurve().getPositionPts(row + 1));
            }
            
            // Row is at least 1 here, so avant is always set. A position at or below the previous
            // point is pulled to the midpoint of its neighbours. For example, with previous 10 and
            // next 20, typing 8 gives 15. With no next point there is no midpoint, so the edit is
            // refused.
            if (avant != null && (avant.compareTo((Double) aValue) >= 0)) {
              if(apres == null) {
                  if (!M2k.isRemoteControlConnected()) {
                    MJOptionPane.showMessageDialog(null, res.getString("Attention_la_position2"), res.getString("Position"), JOptionPane.WARNING_MESSAGE);
                  }
                  return;
              }else{
                aValue = (avant + apres) / 2;
                if (!M2k.isRemoteControlConnected()) {
                  MJOptionPane.showMessageDialog(null, res.getString("Attention_la_position"), res.getString("Position"), JOptionPane.WARNING_MESSAGE);
                }
              }
            }
            
            // A position at or above the next point is also replaced by the midpoint, so positions
            // stay strictly increasing from row to row. For example, with previous 10 and next 20,
            // typing 25 gives 15.
            if(apres!=null && (apres.compareTo((Double) aValue) <= 0)){
              aValue = (avant + apres) / 2;
              if (!M2k.isRemoteControlConnected()) {
                MJOptionPane.showMessageDialog(null, res.getString("Attention_la_position1"), res.getString("Position"), JOptionPane.WARNING_MESSAGE);
              }
            }
            
            getCurrentDacForCurve().setPositionPtsAt((Double) aValue, row);
            break;
          case 2 :
            getCurrentDacForCurve().setAmplitudePtsAt((Double) aValue, row);
            break;
        }
        // Every accepted edit is sent to the DAC at once. On failure the old value is restored
        // through this same method, the error is rethrown to the outer handler, and the DAC is
        // disabled in the finally block.
        try {
          getCurrentDacForCurve().programmerDac(getCurrentDacForCurve().getApp());
        } catch(AppliException ae) {
          setValueAt(oldVal, row, column);
          doDisableDac = true;
          throw ae;
        }
      } catch (PropertyVetoException pe) {
        doDisableDac = true;
        new AppliException(pe).process();
      } catch (AppliException ae) {
        doDisableDac = true;
        ae.process();
      } finally {
        if(doDisableDac) {
          getCurrentDacForCurve().disableDac();
        }
      }
    }

    public void removeRow(int[] row) throws PropertyVetoException, AppliException {
      getCurrentDacForCurve().removePts(row);
    }

    public void insertRow(int row, boolean insertAvant) throws PropertyVetoException {
      // insertRow shares lock with getValueAt, so a table read cannot see the arrays halfway
      // through the shift.
      synchronized(lock) {
        double position = 0;
        double amplitude = 0;
  
        try {
          // Insertion stops silently when adding is not available. If the check itself throws, the
          // error is reported first and insertion still stops.
          if (!getCurrentDacForCurve().isAddAvailable(true)) {
            return;
          }
        } catch (AppliException ae) {
          ae.process();
          return;
        }
        if (insertAvant) {
          // ajoute un point en fin de tableau
          // sans le soucis de la position et de l'amplitude
          getCurrentDacForCurve().addPositionPts(0);
          getCurrentDacForCurve().addAmplitudePts(0);
  
          // déplace les points après le point insérer
          for (int i = getCurrentDacForCurve().getAmplitudePtsLength() - 1; i > row - 1; i--) {
            getCurrentDacForCurve().setPositionPtsAt(getCurrentDacForCurve().getPositionPts(i - 1), i);
            getCurrentDacForCurve().setAmplitudePtsAt(getCurrentDacForCurve().getAmplitudePts(i - 1), i);
          }
  
          if (row >= 1) {
            // After the shift, row - 1 and row + 1 hold the original neighbours of the free slot,
            // so the new point sits halfway between them.
            position = (getCurrentDacForCurve().getPositionPts(row - 1) + getCurrentDacForCurve().getPositionPts(row + 1)) / 2;
            amplitude = (getCurrentDacForCurve().getAmplitudePts(row - 1) + getCurrentDacForCurve().getAmplitudePts(row + 1)) / 2;
          } else {
            // insertion en première ligne
            position = getCurrentDacForCurve().getPositionPts(1);
            amplitude = getCurrentDacForCurve().getAmplitudePts(1);
          }
  
          getCurrentDacForCurve().setPositionPtsAt(position, row);
          getCurrentDacForCurve().setAmplitudePtsAt(amplitude, row);
        } else {
          if (row > getCurrentDacForCurve().getAmplitudePtsLength()) {
            MJOptionPane
                .showMessageDialog(null, res.getString("Option_impossible1"), res.getString("Insertion"), JOptionPane.WARNING_MESSAGE);
            return;
          }
          // ajoute un point en fin de tableau
          // sans le soucis de la position et de l'amplitude
          getCurrentDacForCurve().addPositionPts(0);
          getCurrentDacForCurve().addAmplitudePts(0);
  
          // déplace les points après le point insérer
          for (int i = getCurrentDacForCurve().getAmplitudePtsLength() - 1; i > row; i--) {
            getCurrentDacForCurve().setPositionPtsAt(getCurrentDacForCurve().getPositionPts(i - 1), i);
            getCurrentDacForCurve().setAmplitudePtsAt(getCurrentDacForCurve().getAmplitudePts(i - 1), i);
          }
  
          row = row + 1;
          // When the new slot is the last one there is no following point, so the new point copies
          // the one before it. For example, [0, 10, 20] with row 2 becomes [0, 10, 20, 20].
          if (row == getCurrentDacForCurve().getAmplitudePtsLength() - 1) {
            // insertion en fin de ligne
            position = getCurrentDacForCurve().getPositionPts(row - 1);
            amplitude = getCurrentDacForCurve().getAmplitudePts(row - 1);
          } else {
            position = (getCurrentDacForCurve().getPositionPts(row - 1) + getCurrentDacForCurve().getPositionPts(row + 1)) / 2;
            amplitude = (getCurrentDacForCurve().getAmplitudePts(row - 1) + getCurrentDacForCurve().getAmplitudePts(row + 1)) / 2;
          }
          getCurrentDacForCurve().setPositionPtsAt(position, row);
          getCurrentDacForCurve().setAmplitudePtsAt(amplitude, row);
        }
  
        lock.notifyAll();
      }
    }

    /**
     * ce modèle de table ne peut pas être cloné.
     */
    public Object clone() {
      return null;
    }

    /**
     * ce modèle de table ne peut pas être cloné.
     * 
     * @param o
     */
    public void setEqualTo(Object o) {
    }

    /**
     * @return Returns the enabled.
     */
    public boolean isEnabled() {
      return getCurrentDacForCurve().getEnabled();
    }

    /**
     * @param enabled The enabled to set.
     */
    public void setEnabled(boolean enabled) {
      try {
        getCurrentDacForCurve().setEnabled(enabled);
      } catch (PropertyVetoException e) {
        e.printStackTrace();
      }
    }

    /**
     * Les cellules ne sont actives que si le DAC courant est en service.
     */
    public boolean isCellEnabled(int row, int column) {
      if (!getCurrentDacForCurve().getEtat()) {
        return false;
      } 
      return true;
    }
    Calculator calculator = null;
    int[] selectedRows = null;
    int selectedColumn = 0;
    public void doOperationOnColumn(int button, int column, int[] selectedRows) {
      // Only a right click can open the calculator. Other buttons only act while it is already
      // open.
      if (button != MouseEvent.BUTTON3 && calculator == null) {
        return;
      }
      this.selectedRows = selectedRows;
      this.selectedColumn = column;
      String comment=null;
      switch (column) {
        // Column 0 detaches the listener and, since no comment is set, hides the calculator.
        case 0 :
          if (calculator != null)
            calculator.setTheCalculatorListener(null);
          break;
        case 1 :
          // A calculator in boolean mode is disposed and replaced by a new one.
          if (calculator == null)
            calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent(), false);
          else 
            if(calculator.isBooleanCalculator()) {
              calculator.dispose();
              calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent(), false);
            }
          calculator.setTheCalculatorListener(this);
          comment = getColumnName(column);
          break;
        case 2 :
          if (calculator == null)
            calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent(), false);
          else 
            if(calculator.isBooleanCalculator()) {
              calculator.dispose();
              calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent(), false);
            }

          calculator.setTheCalculatorListener(this);
          comment = getColumnName(column);
          break;
      }
      if(calculator != null) {
        if(comment != null) {
          calculator.setComment(comment);
          calculator.setModal(false);
          calculator.show();
          calculator.toFront();
        } else {
          calculator.hide();
        }
      }
    }
    
    public void actionPerformed(ActionEvent e) {
      // opération 0 : fermeture de la calculatrice
      if (calculator.getOperationId() == 0) {
        calculator.dispose();
        calculator = null;
        return;
      }
      if (selectedRows == null)
        return;
      try {
        double valEdition;
        double valCour;
        double valToProg;
        valEdition = calculator.getOperand();
        int oprId = calculator.getOperationId();
        boolean pcent = false;
        // The comment holds the column title, which includes the unit name. A "%" in it is taken
        // to mean amplitudes were typed in percent.
        if (calculator.getComment().indexOf("%") >= 0)
          pcent = true;
        DUnit memUnit = null;
        DUnit dbUnit = null;
        DUnit pcUnit = null;
        
        // The percent-to-decibel conversion uses the DAC converters of the root, the same map that
        // is attached to the amplitude column unit.
        if (pcent) {          
          dbUnit = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
          pcUnit = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
          HashMap map = getRoot().getDacUnitsConverters();
          UnitsConverter[] converters = new UnitsConverter[map.size()];
          map.values().toArray(converters);
          dbUnit.setUnitsConverters(converters);
        }
        
        boolean program = true;
        switch (calculator.getTargetId()) {
          case 0 :
            break;
          // Target 1 inverts the selection, so the operation applies to every row that is not
          // selected. With no such row nothing is done.
          case 1 :
            // cible : les lignes non sélectionnées
            int unselectedRowsNb = getRowCount() - selectedRows.length;
            if (unselectedRowsNb < 1)
              return;
            int[] unselectedRows = new int[unselectedRowsNb];
            int u = 0;
            for (int i = 0; i < getRowCount(); i++) {
              if (!isRowSelected(i, selectedRows)) {
                unselectedRows[u++] = i;
              }
            }
            selectedRows = unselectedRows;
            break;
          default :
            throw new IllegalStateException("unexpected target id : " + calculator.getTargetId());
        }//end switch
        // All new values are computed before any is written, so an exception from a conversion or
        // an operand leaves every point unchanged.
        double[] valNew = new double[selectedRows.length];
        for (int i = 0; i < selectedRows.length; i++) {
          // Row 0 keeps its value, as in setValueAt.
          if (selectedRows[i] == 0)
            continue;
          valEdition = calculator.getOperand();
          valCour = 0;
          if (selectedColumn == 2) {
            valCour = getCurrentDacForCurve().getAmplitudePts(selectedRows[i]);
          } else {
            valCour = getCurrentDacForCurve().getPositionPts(selectedRows[i]);
          }
          valToProg = 0;
          // Only the amplitude column is converted from percent. The conversion applies to every
          // operation, multiply and divide included.
          if (pcent && selectedColumn == 2) {
            valEdition = pcUnit.convertTo(valEdition, dbUnit); //Conversion du pourcentage en dB
          }
          
          // 1 : affectation, 2 : addition, 3 : soustraction, 4 : multiplication, 5 : division
          switch (oprId) {
            // Assignment, addition and subtraction on positions convert the operand from the
            // current unit of the G_parcoursSonore group into the column unit. Multiply and divide
            // use the operand as a plain factor.
            case 1 :
              if (selectedColumn == 1) {
                DUnit unit = getColumnUnit(1);              
                DUnit unitCour = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore")
                    .getCurrentUnit().getUnit();
                valEdition = unitCour.convertTo(valEdition, unit);
              }             
              valToProg = valEdition;
              break;
            case 2 :
              if (selectedColumn == 1) {
                DUnit unit = getColumnUnit(1);               
                DUnit unitCour = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore")
                    .getCurrentUnit().getUnit();
                valEdition = unitCour.convertTo(valEdition, unit);
              }
              
              valToProg = valCour + valEdition;
              break;
            case 3 :
              if (selectedColumn == 1) {
                DUnit unit = getColumnUnit(1);              
                DUnit unitCour = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore")
                    .getCurrentUnit().getUnit();
                valEdition = unitCour.convertTo(valEdition, unit);
              }              
              valToProg = valCour - valEdition;
              break;
            case 4 :
              valToProg = valCour * valEdition;
              break;
            case 5 :
              valToProg = valCour / valEdition;
              break;
          }//end switch
          valNew[i] = valToProg;
        }//end for
        for (int i = 0; i < selectedRows.length; i++) {
          if (selectedRows[i] == 0)
            continue;
          if(selectedColumn == 2) {
            getCurrentDacForCurve().setAmplitudePtsAt(valNew[i], selectedRows[i]);          
          }
          else {
            getCurrentDacForCurve().setPositionPtsAt(valNew[i], selectedRows[i]);
          }
        }
        // Values are always written to the model but are sent to the DAC only when it has an
        // application.
        if (getCurrentDacForCurve().getApp() != null) {
          getCurrentDacForCurve().programmerDac(getCurrentDacForCurve().getApp());
        }
      } catch (Exception e1) { //cette exception se catch si la saisie de l'opération est mauvaise
      }
    }

    private boolean isRowSelected(int rowId, int[] selectedRows) {
      for (int i = 0; i < selectedRows.length; i++) {
        if (selectedRows[i] == rowId)
          return true;
      }
      return false;
    }

    /**
     * Only the position unit is dropped, so the next call rebuilds it for the salvo that is
     * current then. The amplitude unit keeps its converters.
     */
    public void fireTableStructureChanged() {
      positionPtUnit = null;
      super.fireTableStructureChanged();
    }
  }

  // *******************************

  /**
   * redéfinit la méthode de <code>Controle</code> : indisponible en relecture, et disponible selon le premier
   * module US du châssis lorsque celui-ci est connu.
   * 
   * @see fr.m2m.multi2000.configurationdecontrole.Controle#getSynchroSumDacNumAvailable()
   */
  public boolean getSynchroSumDacNumAvailable() {
    if (M2k.isRelecture) {
      return false;
    }
    if (getRoot() != null) {
      Chassis chassis = getRoot().getChassis();
      if (chassis != null) {
        // With masking time or parallel reconstruction the sum DAC is not available. Otherwise the
        // first US module of the chassis decides, and it is cast to MS8UsMDevice.
        if (!chassis.getTempsMasque() && !chassis.getReconstructionParallele()) {
          AbstractUsMDevice usDevice = chassis.getAbstractUsMDevices(0);
          return ((MS8UsMDevice) usDevice).hasAnalogDacBySalvo();
        } else {
          return false;
        }
      }
    }
    // Without a root or a chassis the base class decides.
    return super.getSynchroSumDacNumAvailable();
  }
  
//   ********************************************************** //
//  la classe AjouterDacAction pour l'ajout des points sur le DAC //
//  ********************************************************** //
private class AjouterDacAction extends DAbstractAction {

    AjouterDacAction() {
        ClassLoader cl = getClass().getClassLoader();
        String resourcePath = "fr/callarex/images/";
        URL url = ((ClassLoader) cl).getResource(resourcePath + "srcAdd.gif");

        ImageIcon icone = null;
        icone = new ImageIcon(url);

        putValue(AbstractAction.SMALL_ICON, icone);
        putValue(AbstractAction.SHORT_DESCRIPTION, res.getString("addToolTip"));
        putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
        setEnabled(false);
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
      super.actionPerformed(e);
        
    }

    double dd = 0;
    
    protected void doActionPerformed(ActionEvent e) {
        getCurrentDacForCurve().addPtToDac(); 
        // The structure change clears the cached position unit and makes the table reread its row
        // count after the new point.
        getCurrentTableModelEditionDac().fireTableStructureChanged(); 
        
    }
    
    public boolean evalEnabled() {
		return getCurrentDacForCurve().getEtat();
    }
}

// ********************************************************** //
// la classe OpenDacAction pour l'ouverture d'une courbe sauvegardée sur le DAC //
// ********************************************************** //
private class OpenDacAction extends DAbstractAction {

  OpenDacAction() {
    ClassLoader cl = getClass().getClassLoader();
    String resourcePath = "fr/callarex/images/";
    URL url = ((ClassLoader) cl).getResource(resourcePath + "Open24.gif");

    ImageIcon icone = null;
    icone = new ImageIcon(url);

    putValue(AbstractAction.SMALL_ICON, icone);
    putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
    setEnabled(false);
  }

  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    super.actionPerformed(e);
  }

  /**
   * en redéfinissant cette méthode, j'ai juste à ajouter le traitement, l'implémentation de l'action est automatique.
   */
  protected void doActionPerformed(ActionEvent e) {
    getCurrentDac().OpenDacAction();
    updateCurrentValueDacAna();
  }

  public boolean evalEnabled() {
    return getCurrentDac().getEtat();
  }

}

// ********************************************************** //
// la classe SaveDacAction pour sauvegarder une courbe //
// ********************************************************** //
private class SaveDacAction extends DAbstractAction {

  SaveDacAction() {
    ClassLoader cl = getClass().getClassLoader();
    String resourcePath = "fr/callarex/images/";
    URL url = ((ClassLoader) cl).getResource(resourcePath + "Save24.gif");

    ImageIcon icone = null;
    icone = new ImageIcon(url);

    putValue(AbstractAction.SMALL_ICON, icone);
    putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
    setEnabled(false);
  }

  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    super.actionPerformed(e);
  }

  /**
   * en redéfinissant cette méthode, j'ai juste à ajouter le traitement, l'implémentation de l'action est automatique.
   */
  protected void doActionPerformed(ActionEvent e) {
    getCurrentDac().SaveDacAction(null);
  }

  public boolean evalEnabled() {
    return getCurrentDac().getEtat();
  }

}

  
}
