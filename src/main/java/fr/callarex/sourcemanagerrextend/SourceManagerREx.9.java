package fr.callarex.sourcemanagerrextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.units.IntegerRange;
import fr.m2m.application.EditorFactory;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.AlarmInstrumentedStateManager;
import fr.m2m.multi2000.configurationdecontroleextend.AlarmSoftStateManager;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.configurationdecontroleextend.ModelGateQuad;
import fr.callarex.graphic.GateQuadEditableDelegate;
import fr.callarex.m2kvisuviewer.ModelGateQuadDialog;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import fr.callarex.m2kvisuviewer.ViewersReferencesManager;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanagerr.SourceManagerR;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class SourceManagerREx extends SourceManagerR
  implements M2kSourceManager,
  PropertyChangeListener,
  ActionListener,
  GateQuadEditableDelegate {
  private static final DresourceBundle res = DresourceBundle.getBundle(SourceManagerREx.class);

  private final ResetAction resetAction = new ResetAction();

  private boolean updateEncours=false;

  private M2kModel modelGateQuadInEdition;

  private ModelGateQuadDialog modelGateQuadDialog;

  private final TableModelGateQuad tableModelGateQuad = new TableModelGateQuad();

  private boolean gateQuadEditionProcessing;

  private int[][][] indexData;
  protected Object lockedTab = new Object();

  SliderDureeDefilementModel sliderDureeDefilementModel = null;
  SliderRemanenceModel sliderRemanenceModel = null;


  public void actionPerformed(final ActionEvent e) {
    try {
      final String actionCommand = e.getActionCommand();
      if (actionCommand.equals("GATE_QUAD_EDITION")) {
        // A second edition request is ignored while one is open; closeGateQuadEdition clears the
        // flag.
        if (gateQuadEditionProcessing) {
          return;
        }
        // This requires setModelInEdition to have been called with a model whose source is a
        // SourceREx.
        final SourceREx source = ((SourceREx)modelGateQuadInEdition.getM2kSource());
        final int salvoId = source.getSalvoId();
        final ReglagesUs reg = getReglagesUsActif();
        final Rafale rafCour = reg.getControle().getControleZones(0).getRafales(salvoId);

        final Porte[] portes = rafCour.getParametresGeneraux().getDefPortes().getPortes();

        // When the salvo has no gate list, a warning is shown and no dialog or table state
        // changes.
        if (portes == null) {
          final Object[] options = {
            res.getString("ok")
          };
          
          DJOptionPane.showOptionDialog(
            ApplicationServeur.getApplication().getMainComponent(),
            res.getString("noGateMessage"),
            res.getString("noGateTitle"),
            0,
            2,
            null,
            options,
            options[0]);

          return;
        }

        // The table is filled before the dialog opens, so the dialog sees the rows for this
        // source.
        this.tableModelGateQuad.init(portes);

        // The dialog parameters always come from salvo 0, while the gates above come from the
        // salvo of the edited source.
        final ParametresGenerauxEx pgEx = (ParametresGenerauxEx)this.getReglagesUsActif().getControle().getControleZones(0).getRafales(0).getParametresGeneraux();
        this.modelGateQuadDialog = new ModelGateQuadDialog((Frame)ApplicationServeur.getMainComponent(), pgEx, this);

        final Color sourceColor = getSourceColor(getSourceId(source.getName()));
        this.modelGateQuadDialog.setSourceColor(sourceColor);

        this.modelGateQuadDialog.setVisible(true);
        this.tableModelGateQuad.showQuads();
        // The flag is set only after the dialog and quads are shown, so an exception before that
        // leaves edition available again.
        this.gateQuadEditionProcessing = true;
      } else if (actionCommand.equals("GRAPHIC_EFFECT_AC_boundsCAO2D")) {
          try {
          // Redraw is suspended while every salvo recomputes its bounds, and the finally block
          // restores it even if a step throws.
          IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
          resetAllCorrectedAreaDisplayed();
          ControleZone cz = getReglagesUsActif().getControle().getControleZones(0);
          int nbRaf = cz.getRafalesLength();
          // Salvos without a 2D CAO model are skipped.
          for(int numRaf = 0; numRaf < nbRaf; ++numRaf) {
            ParametresGenerauxEx pgEx = (ParametresGenerauxEx)cz.getRafales(numRaf).getParametresGeneraux();
              if (pgEx.getModelCAO2D() != null) {
                  ((ModelCAO2DEx)(pgEx.getModelCAO2D())).boundsCAO2D();
              }
          }
        } finally {
          IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
        }
      } else
        throw new IllegalStateException("unexpected graphic action command : " + actionCommand);
    }
    catch (final AppliException ae) {
      // The checked exception is wrapped because the listener signature cannot declare it.
      throw new AppliRuntimeException(ae);
    }
  }

  private void resetAllCorrectedAreaDisplayed() {
      for (int i = 0; i < getSourceRsLength(); i++) {
        ((SourceREx)getSourceRs(i)).resetAllCorrectedAreaDisplayed();
      }
  }

  // Walks the split panels recursively and applies the zoom to every 2D view found
  private void applyZoom(final DndDivisiblePanel d, final int salvoId, final PropertyChangeEvent evt) throws AppliException {
    if (d.getPanelLeftOrTop() != null) {
      applyZoom(d.getPanelLeftOrTop(), salvoId, evt);
    }
    if (d.getPanelRightOrBottom() != null) {
      applyZoom(d.getPanelRightOrBottom(), salvoId, evt);
    }
    if (d.getComponentCenter() != null) {
      if (d.getComponentCenter() instanceof DPanelView2D_M2K) {
        final DPanelView2D_M2K panel = (DPanelView2D_M2K)d.getComponentCenter();
        panel.applyZoom(salvoId, evt);
      }
    }
  }

  private boolean applyZoomToAllSalvoes;

  private class SynchroZoomAction extends DAbstractAction {
    public SynchroZoomAction() {
      final ClassLoader cl = this.getClass().getClassLoader();

      final String resourcePath = "fr/callarex/images/";
      final URL url = cl.getResource(resourcePath + "toolsSynchroZoom.png");
      putValue(SMALL_ICON, new ImageIcon(url));
      putValue(SHORT_DESCRIPTION, res.getString("toolsSynchroZoomToolTip"));
    }

    protected void doActionPerformed(final ActionEvent e) {
      try {
        if (getReglagesUsActif() == null)
          return;

        final Rafale rafCour = getReglagesUsActif().getControle().getControleZones(0).getRafales(0);
        final ParametresGEditor p = ((ParametresGenerauxEx)rafCour.getParametresGeneraux()).getCurrentComponentEditor();
        if (p != null) {
          final DndDivisiblePanel d = p.getDndDivisiblePanel();
          // Synchronisation is only ever switched on here, through the editor of salvo 0. The
          // action does nothing when there are no active settings or no current editor.
          setZoomSynchro(d, true);
        }
      }
      catch (final PropertyVetoException pve) {
        new AppliException(pve).process();
      }
    }

    private void setZoomSynchro(final DndDivisiblePanel d, final boolean b) throws PropertyVetoException {
      if (d.getPanelLeftOrTop() != null) {
        setZoomSynchro(d.getPanelLeftOrTop(), b);
      }
      if (d.getPanelRightOrBottom() != null) {
        setZoomSynchro(d.getPanelRightOrBottom(), b);
      }
      if (d.getComponentCenter() != null) {
        if (d.getComponentCenter() instanceof DPanelView2D_M2K) {
          final DPanelView2D_M2K panel = (DPanelView2D_M2K)d.getComponentCenter();
          panel.setZoomSynchro(b);
        }
      }
    }
  }

  private class ZoomCoveringAction extends DAbstractAction {
    public ZoomCoveringAction() {
      update();
    }

    protected void doActionPerformed(final ActionEvent e) {
      try {
        // This only flips the flag; the finally block resets the icon and tooltip so they match
        // the new state even after an error.
        applyZoomToAllSalvoes = !applyZoomToAllSalvoes;
      } catch (final Exception exc) {
        new AppliException(exc).process();
      } finally {
        update();
      }
    }

    private void update() {
      String icon = null;
      String toolTipKey = null;
      if (applyZoomToAllSalvoes) {
        icon = "zoomAppliedToAll_true.png";
        toolTipKey = "zoomAppliedToAllTrueToolTip";
      } else {
        icon = "zoomAppliedToAll_false.png";
        toolTipKey = "zoomAppliedToAllFalseToolTip";
      }
      final ClassLoader cl = this.getClass().getClassLoader();
      final String resourcePath = "fr/callarex/images/";
      final URL url = cl.getResource(resourcePath + icon);
      putValue(SMALL_ICON, new ImageIcon(url));
      putValue(SHORT_DESCRIPTION, res.getString(toolTipKey));
    }
  }

  public AssynchronousDisplay getAllValueDisplay() {
    return null;
  }

  public void updateDataNames(){
    synchronized(lockedTab){
      // Clearing the index under the lock makes readers holding lockedTab see either the old table
      // or none.
      indexData = null;
    }
  }

  /**
   * Each slider model is created lazily once and then shared, so every slider bound to it stays in
   * step.
   */
  public DefaultBoundedRangeModel getSliderDureeDefilementModel() {
    if (sliderDureeDefilementModel == null)
      sliderDureeDefilementModel = new SliderDureeDefilementModel();

    return sliderDureeDefilementModel;
  }

  public DefaultBoundedRangeModel getSliderRemanenceModel() {
    if (this.sliderRemanenceModel == null) {
      this.sliderRemanenceModel = new SliderRemanenceModel();
    }
    return this.sliderRemanenceModel;
  }

  private class SliderRemanenceModel extends DefaultBoundedRangeModel {
    public SliderRemanenceModel() {
      super();
      try {
        // The bounds come from the current remanence range, and the stored value is clamped into
        // it. For example, a stored 50 with range 1..20 shows 20, and the clamped value is written
        // back through setValue.
        final IntegerRange dr = (IntegerRange) getCurrentRemanenceSDataRange();
        final int min = dr.getMin();
        final int max = dr.getMax();
        setMinimum(min);
        setMaximum(max);
        int val = getCurrentRemanenceS();
        val = Math.min(max, val);
        val = Math.max(min, val);
        setValue(val);
      } catch (final Exception e) {
        new AppliException(e).process();
      }
    }

    /**
     * Each slider move is pushed to the remanence setting; a failure is reported but the slider
     * keeps the new value.
     */
    public void setValue(final int n) {
      super.setValue(n);
      try {
        setCurrentRemanenceS(n);
      } catch (final Exception e) {
        new AppliException(e).process();
      }
    }

  }

  private class SliderDureeDefilementModel extends DefaultBoundedRangeModel {
    public SliderDureeDefilementModel() {
      super();
      try {
        // The scroll duration is limited to 4..120. A stored 2.9 truncates to 2 and then clamps to
        // 4, which setValue then saves.
        final int min = 4;
        final int max = 120;
        setMinimum(min);
        setMaximum(max);
        int val = (int) getCurrentDureeDefile();
        val = Math.min(max, val);
        val = Math.max(min, val);
        setValue(val);
      } catch (final Exception e) {
        new AppliException(e).process();
      }
    }

    /**
     * As with remanence, the setting is written even when the slider value is unchanged, and
     * errors do not revert the slider.
     */
    public void setValue(final int n) {
      super.setValue(n);
      try {
        setCurrentDureeDefile(n);
      } catch (final Exception e) {
        new AppliException(e).process();
      }
    }
  }

  private class TableModelGateQuad extends DCloneableAbstractTableModel {
    private static final int COL_NAMED_COLOR = 0;
    private static final int COL_RESIZE_TO_UT = 1;
    private static final int COL_APPLY = 2;
    private static final int COL_SEQ = 3;
    private static final int COL_SHOT = 4;
    private static final int COL_SERIE = 5;

    private int nbCol = 3;

    private boolean displaySeq = false;
    private boolean displayShot = false;
    private boolean displaySerie = false;

    private String allSerieName = null;

    private final int[] colDisplayToAbsolu = new int[6];

    private ModelGateQuad[] mqs;
    private NamedColor[] names;
    private DefaultTableCellRenderer gateTableCellRenderer;

    ActionSwingUpdate[] resetAction;

    private class ActionSwingUpdate extends DAbstractAction {
      DAbstractAction cible;

      public void setAction(final DAbstractAction da) {
        final String name = (String)da.getValue(NAME);
        putValue(NAME, name);
        this.cible = da;
      }

      /**
       * The table is refreshed after the target runs, because the action may change values shown
       * in other cells.
       */
      public void doActionPerformed(final ActionEvent ae) {
        this.cible.actionPerformed(ae);
        TableModelGateQuad.this.fireTableDataChanged();
      }
    }

    /**
     * Cloning yields null and setEqualTo does nothing, so copies of this model carry no state.
     */
    public Object clone() throws CloneNotSupportedException {
      return null;
    }

    public void setEqualTo(final Object objclone) {

    }

    public int getColumnCount() {
      return nbCol;
    }

    /**
     * Builds one row per gate that is not synchronized, so the row index is not the index into
     * portes. For example, with gates [sync, free, free], rows 0 and 1 map to gates 1 and 2. It
     * also resets the optional columns, so calling it again for another gate set starts over from
     * the three fixed columns.
     */
    private void init(final Porte[] portes){
      PorteEx porte = null;

      int ln = 0;
      // The first pass only counts rows so the arrays can be sized exactly before the second pass
      // fills them in the same order.
      for (int i=0; i<portes.length; i++) {
        porte = (PorteEx)portes[i];
        if (!porte.isSynchronized())
          ln ++;
      }

      this.mqs = new ModelGateQuad[ln];
      this.names = new NamedColor[ln];

      this.resetAction = new ActionSwingUpdate[ln];

      final SourceREx source = (SourceREx)modelGateQuadInEdition.getM2kSource();
      final int modelSourceType = modelGateQuadInEdition.getType();

      int id=-1;
      for (int i=0; i<portes.length; i++) {
        porte = (PorteEx)portes[i];
        if (!porte.isSynchronized()) {
          id++;
          this.mqs[id] = source.getModelGateQuad(porte, modelSourceType);
          this.names[id] = new NamedColor(porte.getColor(), porte.getNom());
            this.resetAction[id] = new ActionSwingUpdate();
        }
      }

      // Each optional column is appended after the three fixed ones, in the fixed order of the
      // checks below. colDisplayToAbsolu maps a visible column to its absolute constant, and nbCol
      // ends between 3 and 6.
      this.displaySeq = this.displayShot = this.displaySerie = false;
      this.nbCol = 3;
      this.colDisplayToAbsolu[0] = 0;
      this.colDisplayToAbsolu[1] = 1;
      this.colDisplayToAbsolu[2] = 2;

      final Rafale raf = SourceManagerREx.this.getReglagesUsActif().getControle().getControleZones(0).getRafales(source.getSalvoId());

      // The shot-related flag here stores COL_SEQ, and the next block stores COL_SHOT. The header,
      // value and setter for a visible column all follow the stored constant, not the flag.
      if ((source.getViewerBuildingApplicationType() == 0) &&
          (raf.getSequences(0).getTirsLength() > 1)) {
        this.displayShot = true;
        this.colDisplayToAbsolu[this.nbCol] = TableModelGateQuad.COL_SEQ;
        this.nbCol ++;
      }

      if ((source.getViewerBuildingApplicationType() == 1) &&
          (raf.getSequencesLength() > 1)) {
        this.displaySeq = true;
        this.colDisplayToAbsolu[this.nbCol] = TableModelGateQuad.COL_SHOT;
        this.nbCol ++;
      }

      // Only one series column exists, even when both kinds are available; its header uses the
      // bigle label in that case.
      if (raf.getBigleAvailable() || raf.getSkewAvailable()) {
        this.displaySerie = true;
        this.colDisplayToAbsolu[this.nbCol] = TableModelGateQuad.COL_SERIE;
        this.nbCol ++;

        if (raf.getBigleAvailable())
          this.allSerieName = res.getString("allBigle");
        else
          this.allSerieName = res.getString("allSkew");
      }

      // A new renderer is made on each init, so a caller that kept an earlier renderer keeps the
      // old instance.
      this.gateTableCellRenderer = new DefaultTableCellRenderer() {
        public void setValue(final Object value) {
          if (value instanceof NamedColor) {
            final NamedColor c = (NamedColor)value;
            setBackground(c);
            setForeground(c.getTextColor());
            setText(c.toString());
          } else {
            super.setValue(value);
          }
        }
      };
    }

    public int getRowCount() {
      if (this.mqs == null) return 0;

      return this.mqs.length;
    }

    /**
     * Every public accessor converts the visible column index through this table first; an index
     * at or beyond nbCol reads a stale or default slot.
     */
    private int getColAbsolue(final int colId) {
      return this.colDisplayToAbsolu[colId];
    }

    public Class getColumnClass(int colId) {
      colId = getColAbsolue(colId);
      switch (colId) {
      case TableModelGateQuad.COL_NAMED_COLOR:
        return NamedColor.class;
      case TableModelGateQuad.COL_RESIZE_TO_UT:
      case TableModelGateQuad.COL_APPLY:
        return AbstractAction.class;
      case TableModelGateQuad.COL_SEQ:
      case TableModelGateQuad.COL_SHOT:
      case TableModelGateQuad.COL_SERIE:
        return Boolean.class;
      default:
        throw new IllegalStateException("unexpected colId : " + colId);
      }
    }

    public Object getValueAt(final int rowId, int colId) {
      final ModelGateQuad mq = this.mqs[rowId];
      colId = getColAbsolue(colId);

      switch (colId) {
      case TableModelGateQuad.COL_NAMED_COLOR:
        return this.names[rowId];
      case TableModelGateQuad.COL_RESIZE_TO_UT:
        // The wrapper takes the name of the current resize action on every read, so the cell
        // always shows the label of the action the quad returns now. Running it also refreshes the
        // whole table.
        this.resetAction[rowId].setAction(mq.getResizeToUTAction());
        return this.resetAction[rowId];
      case TableModelGateQuad.COL_APPLY:
        return mq.getComputeGateSettingAction();
      case TableModelGateQuad.COL_SEQ:
        return Boolean.valueOf(mq.isApplyToAllSequence());
      case TableModelGateQuad.COL_SHOT:
        return Boolean.valueOf(mq.isApplyToAllShot());
      case TableModelGateQuad.COL_SERIE:
        return Boolean.valueOf(mq.isApplyToAllSerie());
      default:
        throw new IllegalStateException("unexpected colId : " + colId);
      }
    }

    public String getColumnName(int colId) {
      colId = getColAbsolue(colId);
      switch (colId) {
      case TableModelGateQuad.COL_NAMED_COLOR:
        return res.getString("gateNamedColor");
      case TableModelGateQuad.COL_RESIZE_TO_UT:
        return res.getString("resizeToUT");
      case TableModelGateQuad.COL_APPLY:
        return res.getString("applyToGate");
      case TableModelGateQuad.COL_SEQ:
        return res.getString("allSeq");
      case TableModelGateQuad.COL_SHOT:
        return res.getString("allShot");
      case TableModelGateQuad.COL_SERIE:
        return this.allSerieName;
      default:
        throw new IllegalStateException("unexpected colId : " + colId);
      }
    }

    public boolean isCellEditable(final int rowId, int colId) {
      colId = getColAbsolue(colId);
      switch (colId) {
      case TableModelGateQuad.COL_NAMED_COLOR:
        return false;
      case TableModelGateQuad.COL_RESIZE_TO_UT:
      case TableModelGateQuad.COL_APPLY:
      case TableModelGateQuad.COL_SEQ:
      case TableModelGateQuad.COL_SHOT:
      case TableModelGateQuad.COL_SERIE:
        return true;
      default:
        throw new IllegalStateException("unexpected colId : " + colId);
      }
    }

    public void setValueAt(final Object aValue, final int rowIndex, int columnIndex) {
      columnIndex = getColAbsolue(columnIndex);

      final ModelGateQuad mq = this.mqs[rowIndex];

      switch (columnIndex) {
      case TableModelGateQuad.COL_APPLY:
      case TableModelGateQuad.COL_RESIZE_TO_UT:
        // Action cells hand editing back to the base model; only the three boolean columns change
        // the quad.
        super.setValueAt(aValue, rowIndex, columnIndex);
        return;
      case TableModelGateQuad.COL_SEQ:
        {
          final boolean val = ((Boolean)aValue).booleanValue();
          mq.setApplyToAllSequence(val);
        }
        break;
      case TableModelGateQuad.COL_SHOT:
        {
          final boolean val = ((Boolean)aValue).booleanValue();
          mq.setApplyToAllShot(val);
        }
        break;
      case TableModelGateQuad.COL_SERIE:
        {
          final boolean val = ((Boolean)aValue).booleanValue();
          mq.setApplyToAllSerie(val);
        }
        break;
      default:
        throw new IllegalStateException("unexpected colId : " + columnIndex);
      }
    }

    /**
     * Hiding is a no-op before the first init, because mqs is still null.
     */
    public void hideQuads() {
      if (this.mqs == null)
        return;

      for (int i=0; i<this.mqs.length; i++) {
        this.mqs[i].display(false);
      }
    }

    /**
     * Only quads that are gate-by-shot are resized to their gate. A veto from that resize is
     * rethrown as an AppliException, which stops the loop at the first failure.
     */
    public void showQuads() throws AppliException {
      try {
        if (this.mqs == null)
          return;

        ModelGateQuad mq= null;
        for (int i=0; i<this.mqs.length; i++) {
          mq = this.mqs[i];
          if (mq.isGateByShot()) {
            mq.resizeToGate();
          }
        }
      }
      catch (final PropertyVetoException e) {
        throw new AppliException(e);
      }
    }

    private class NamedColor extends Color {
      String name;
      public NamedColor(final Color color, final String name) {
        super(color.getRGB());
        this.name = name;
      }

      /**
       * Text turns black once red or green exceeds 240 and stays white otherwise; blue is read but
       * never affects the choice. For example, (250, 100, 0) gives black text and (200, 200, 255)
       * gives white text.
       */
      public Color getTextColor() {
        final int r = getRed();
        final int g = getGreen();
        getBlue();

        if ((r <= 240) && (g <= 240)) {
          return Color.white;
        } else {
          return Color.black;
        }
      }

      public String toString() {
        return this.name;
      }
    }

    private TableCellRenderer getGateTableCellRenderer() {
      return this.gateTableCellRenderer;
    }
  }

  // GateQuadEditableDelegate implementation
  public void setModelInEdition(final M2kModel model) {
    modelGateQuadInEdition = model;
  }

  public void closeGateQuadEdition() {
    // Quads are hidden before the flag is cleared, so a new edition starts from hidden quads.
    tableModelGateQuad.hideQuads();
    gateQuadEditionProcessing = false;
  }

  public TableCellRenderer getGateTableCellRenderer() {
    return tableModelGateQuad.getGateTableCellRenderer();
  }

  public void notifySettingClosed() {
    closeModelQuadDialog();
  }

  public void closeModelQuadDialog(){
    // Disposing and clearing makes repeated closes harmless.
    if (modelGateQuadDialog != null) {
      modelGateQuadDialog.dispose();
      modelGateQuadDialog = null;
    }
  }

  public DCloneableAbstractTableModel getTableModelQuadGate() {
    return tableModelGateQuad;
  }

  public void setEditionTrajectoiresSelected(final boolean b) throws PropertyVetoException {
    // Setting the current value again is skipped, so the parent setter and its veto checks run
    // only on a real change.
    if (b == getEditionTrajectoiresSelected())
      return;

    super.setEditionTrajectoiresSelected(b);
  }

  public void setUpdateEncours(final boolean b) {
    updateEncours=b;
  }

  public void updateOffsetViewer3d(boolean withReset) {
    
  }

  public boolean getCurrentSalvoDisplayEnabled() {
    // Current-salvo display and the R link are enabled only when there is at most one salvo,
    // including when there are no active settings and the count is 0.
    if (getRafalesLength() > 1)
      return false;
    return true;
  }

  public boolean getCurrentLinkREnabled() {
    if (getRafalesLength() > 1)
      return false;
    return true;
  }

  public int getRafalesLength(){
    final ReglagesUs r = getReglagesUsActif();
    if (r == null){
      return 0;
    }

    return r.getControle().getControleZones(0).getRafalesLength();
  }

  private AlarmSoftStateManager alarmSoftStateManager;
  private AlarmInstrumentedStateManager alarmInstrumentedStateManager;

    public AssynchronousDisplay getAlarmeSoftViewerManager() {
        // Each alarm manager is created once. The control is attached only if settings are active
        // at that moment and is not refreshed later.
        if (this.alarmSoftStateManager == null) {
            this.alarmSoftStateManager = new AlarmSoftStateManager();
            this.alarmSoftStateManager.setSourceManagerR(this);
            if (getReglagesUsActif() != null) {
                this.alarmSoftStateManager.setControle(getReglagesUsActif().getControle());
            }
        }
        return this.alarmSoftStateManager;
    }

    public AssynchronousDisplay getAlarmeInstrumentedViewerManager() {
        if (this.alarmInstrumentedStateManager == null) {
            this.alarmInstrumentedStateManager = new AlarmInstrumentedStateManager();
            this.alarmInstrumentedStateManager.setSourceManagerR(this);
            if (getReglagesUsActif() != null) {
                this.alarmInstrumentedStateManager.setControle(getReglagesUsActif().getControle());
            }
        }
        return this.alarmInstrumentedStateManager;
    }


    public EditorFactory getAlarmEditorFactory() {
        // The mask is taken from the same viewer id that is passed to the factory, so the two stay
        // matched.
        EditorFactory factory = getCurrentSourceObject().getEditorFactory(168, 0, 0, 0, 0, 0);
        factory.setMask(ViewersReferencesManager.getMaskIdFromUniversalViewerId(168));
        return factory;
    }
}
