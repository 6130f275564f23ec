package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.m2m.m2kapi.acqaccessorextend.DataNotFoundException;
import fr.m2m.m2kapi.acqaccessorfile.AcqAccessorTools;
import fr.m2m.multi2000.configurationdecontrole.ATFMParam;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.TFMParam;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReconstructionEx;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourceIndexer.ISourceIndexer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class Application implements TreeNode {
  /**
   * size of a short
   */
  private final int SIZEOF_SHORT = 2;
  /**
   * size of a float
   */
  private final int SIZEOF_FLOAT = 4;
  /**
   * size of a int
   */
  private final int SIZEOF_INT = 4;
  /**
   * number that indicates type of this object
   */
  private int typeId;
  /**
   * number that indicates targeted object by doing this Application
   */
  private int focusingTypeId;
  /**
   * windows
   */
  private Window[] windows;
  /**
   * array of DataDesc
   */
  private  DataDesc[] dataDescs;
  /**
   * the node parent
   */
  private TreeNode parent;
  /**
   * random access file to read inside
   */
  private RandomAccessFile file;
  /**
   * the file name to load and read
   */
  private String fileName;
  /**
   * data provider
   */
  private DataProvider dataProvider;
  /**
   * skip null cell data
   */
  private boolean skipNullCellData;

  /**
   * Creates a Application.
   */
  public Application() {
  }

  /**
   * Sets the type of object by the parameter.
   *
   * @param id
   */
  public void setTypeId(final int id) {
    this.typeId = id;
  }

  /**
   * Returns the type of object.
   *
   * @return
   */
  public int getTypeId() {
    return this.typeId;
  }

  /**
   * Sets the focusing type of object by the parameter.
   *
   * @param id
   */
  public void setFocusingTypeId(final int id) {
    this.focusingTypeId = id;
  }

  /**
   * Returns the focusing type of object.
   *
   * @return
   */
  public int getFocusingTypeId() {
    return this.focusingTypeId;
  }

  /**
   * read data into ByteBuffer and copy data into 'data' parameter
   */
  private void fillDataOldVersion(Request request, final ByteBuffer data) {
    data.order(ByteOrder.LITTLE_ENDIAN);

    Window[] windows = request.getWindows();
    // When the request has no windows of its own it inherits the application windows, which means
    // the whole acquisition is read.
    if (windows == null) {
      request.setWindows(getWindows());
    }

    M2kDataAccessor accessor = (M2kDataAccessor) M2kDataAccessor
        .getTreeNode(this);
    DataDesc desc = request.getDataDesc();
    String fileToReadName = ((M2kDataAccessorUT) accessor).getDataFileName(desc);

    try {
      // Writes go straight to the backing array at index offset, ignoring the buffer position, so
      // the buffer must be array backed and its array offset is taken as 0.
      byte[] bytes = data.array();

      //-----------------------------------------
      // calculates the number of bytes to read
      //-----------------------------------------
      int cellCapacity = desc.getDataDescRootCapacity();

      int bytesToReadPerCell = desc.getLength() * desc.getSize();
      int bytesToWrite = request.getNbCells() * bytesToReadPerCell;
      // Only the space between position and limit is checked, while the loop writes from array
      // index 0; the check assumes position is 0.
      int availableVolume = data.limit() - data.position();
      // Fails before any read so that a partly filled buffer is never returned: request cells
      // times length times size must fit.
      if (availableVolume < bytesToWrite) {
        throw (new AppliRuntimeException(
            "buffer available volume for storage is not sufficient (bytes) : " +
            availableVolume + ", bytes to write : " + bytesToWrite));
      }
      Tracer.logDebug("buffer available volume for storage (bytes) : " +
                      availableVolume + ", bytes to write : " + bytesToWrite);

      //-----------------------------------------
      // opens or reopens the M2K file
      //-----------------------------------------
      if ( (fileName != null) && (!fileName.equals(fileToReadName))) {
        closeFile();
      }
      if (file == null) {
        openFile(fileToReadName);
      }
      Tracer.logDebug("starts to read data from binary file : " +
                      fileToReadName);

      //---------------------------------------------
      // translates cells thru source indexes to be
      // oriented file cells
      //---------------------------------------------
      int appCols = getNbColumns(); // app cols = file cols
      // for inspection windows but if they are partial could be more
      int appCellId = -1; // file cell id from source indexes
      int reqRows = request.getNbRows();
      int reqCols = request.getNbColumns();
      int axisId = AnyDataAccessor.AXIS_scanning;
      Window acqWindow = getWindow(axisId); // window of the acquisition
      Window reqWindow = request.getWindow(axisId);
      // offset on 1st scanning cell in tab source oriented
      int reqFirstCol = acqWindow.getCellIndex(reqWindow.getBegin());
      axisId = AnyDataAccessor.AXIS_incremental;
      int reqFirstRow = 0;
      // offset on 1st incremental cell in tab source oriented
      acqWindow = getWindow(axisId);
      // One dimensional acquisitions have no incremental window, so the first row stays 0.
      if (acqWindow != null) { // (can be null for 1d)
        reqWindow = request.getWindow(axisId);
        reqFirstRow = acqWindow.getCellIndex(reqWindow.getBegin());
      }
      int offset = 0; // offset in bytes in receiving data buffer.
      int descOffset = desc.getOffset(); // offset to byte in file if retreival of a subdata
      // The parent is expected to be a Control; any other parent type fails here with a
      // ClassCastException.
      boolean isRasterScan = ( (Control) this.parent).isRasterScan();
      boolean reverse = false; // only for raster scan
      // Cells are read row by row from the requested window; results are packed back to back in
      // the buffer in request order, bytesToReadPerCell bytes each, starting at buffer index 0 of
      // the backing array.
      for (int r = 0; r < reqRows; r++) {
        // In raster scan, every odd file row (counted from the start of the acquisition, not of
        // the request) was stored in reverse scanning order, so the row parity must include
        // reqFirstRow.
        reverse = isRasterScan && ( (r + reqFirstRow) % 2 != 0);
        for (int c = 0; c < reqCols; c++) {
          appCellId = appCols * (reqFirstRow + r);
          if (reverse) {
            // Mirrors the column inside the row: with appCols = 10, reqFirstCol = 2 and c = 1, a
            // reversed row reads file column 10 - 1 - 3 = 6.
            appCellId += (appCols - 1) - (reqFirstCol + c);
          }
          else {
            appCellId += reqFirstCol + c;
          }

          // sets the M2K file position at the begining of the one
          // cell values (desc.getOffset() == 0 if root data)
          // then reads m2k data length values
          file.seek((long) appCellId * cellCapacity + descOffset);
          // The return value of read is not checked, so a short read near end of file leaves the
          // rest of that cell slot unchanged in the buffer.
          file.read(bytes, offset, bytesToReadPerCell);
          offset += bytesToReadPerCell;
        }
      }

    }
    //---------------------------------------------
    // error traitment
    //---------------------------------------------
    catch (AppliException ae) {
      ae.process();
    }
    catch (FileNotFoundException e) {
      new AppliException(e).process();
    }
    catch (IOException ioe) {
      new AppliException(ioe).process();
    }
  }

  /**
   * Sets windows array by the parameter.
   *
   * @param windowArray
   */
  public void setWindows(final Window[] windowArray) {
    this.windows = windowArray;
  }

  /**
   * Returns windows array.
   *
   * @return
   */
  public Window[] getWindows() {
    return this.windows;
  }

  /**
   * Returns the length of windows array.
   *
   * @return
   */
  public int getWindowsLength() {
    int count = 0;
    if (this.windows != null) {
      count = this.windows.length;
    }
    return count;
  }

  /**
   * Returns the Window object at the index position.
   *
   * @param index
   * @return
   */
  public Window getWindows(final int index) {
    return this.windows[index];
  }

  /**
   * Sets dataDescs array by the parameter.
   *
   * @param descs
   */
  public void setDataDescs(DataDesc[] descs) {
    this.dataDescs = descs;
    if (descs == null) {
      return;
    }
    for (int i = 0; i < descs.length; i++) {
      descs[i].setParent(this);
    }
  }

  /**
   * Returns dataDescs array.
   *
   * @return
   */
  public DataDesc[] getDataDescs() {
    return this.dataDescs;
  }

  /**
   * Returns the length of dataDescs array.
   *
   * @return
   */
  public int getDataDescsLength() {
    int count = 0;
    if (this.dataDescs != null) {
      count = this.dataDescs.length;
    }
    return count;
  }

  /**
   * Returns the DataDesc object at the index position.
   *
   * @param index
   * @return
   */
  public DataDesc getDataDescs(final int index) {
    return this.dataDescs[index];
  }

  /**
   * Finds a DataDesc object by specified dataTypeId and source.
   *
   * @param dataTypeId
   * @param source
   * @return the description of the looked for data type (null if not found)
   * @throws AppliException
   * @see #getDataDesc(int, String, Source)
   * @see #traceAvailableDataDescs
   * @see #traceAvailableDataNames
   * @see fr.callarex.sourceIndexer.ISourceIndexer.IndexerConsign
   */
  public DataDesc getDataDesc(final int dataTypeId, final Source source) throws
      AppliException {
    return getDataDesc(dataTypeId, null, source, false);
  }

  /**
   * Finds a DataDesc object by specified dataTypeId, dataName and source.
   * <br>If dataName is null, no DataDesc will be found.
   *
   * @param dataTypeId
   * @param dataName
   * @param source
   * @return the description of the looked for data type (null if not found)
   * @throws AppliException
   * @see #traceAvailableDataNames
   * @see #traceAvailableDataDescs
   * @see fr.callarex.sourceIndexer.ISourceIndexer.IndexerConsign
   */
  public DataDesc getDataDesc(final int dataTypeId, final String dataName,
                              final Source source) throws AppliException {
    return getDataDesc(dataTypeId, dataName, source, true);
  }

  /**
   * Builds or finds the description of one data type for a source. Files below 4.2.0 search the
   * parsed descriptions; 4.2.0 and later build a new description from the acquisition accessor.
   * Any AppliException is logged and turns into a null result.
   */
  private DataDesc getDataDesc(final int dataTypeId, final String dataName,
                               final Source source, final boolean nameRequired) {
    try {
      // The public overload with a name requires it; a null name then means no match rather than
      // any name.
      if (nameRequired && dataName == null) {
        return null;
      }

      M2kDataAccessor accessor = (M2kDataAccessor) M2kDataAccessor.
          getTreeNode(this);

      // Must run before any lookup: an invalid source throws and ends in the catch below,
      // returning null.
      source.check(dataTypeId); //throws an AppliException if source is not checked

      DataDesc desc = null;
      M2kDataAccessorUT accessorUT = (M2kDataAccessorUT) accessor;
      SourceUT sourceUT = (SourceUT) source;

      if (M2k.compareVersions(accessorUT.getDataVersion(),"4.2.0") < 0) {//--- < 4.2.0
        for (int i = 0; i < getDataDescsLength(); i++) {
          desc = getDataDescs(i).getDataDescEqualTo(dataTypeId, dataName,
              sourceUT);
          if (desc != null) {
            return desc;
          }
        }
        return null; //not found
      }

      //--- else : 4.2.0 or greater
      AcqAccessorImpl42 acqAccessor = accessorUT.getAcqAccessor();
      if (acqAccessor == null) {
        return null;
      }

      desc = Factory.createDataDesc();
      desc.setDataTypeId(dataTypeId);
      desc.setSource(sourceUT);
      desc.setDataName(dataName);
      String className = null;
      int unitId = 0; // default value
      int dataTypeId_M2K = accessorUT.getDataTypeId_M2kContext(dataTypeId);
      int gateId = sourceUT.getGateId();
      int salvoId = sourceUT.getSalvoId();
      int sequenceId = sourceUT.getSequenceId();
      // A source value of -1 for sequence or shot is mapped to 0, so the size is taken from the
      // first sequence or shot.
      if (sequenceId == -1) {
        sequenceId = 0;
      }
      int shotId = sourceUT.getShotId();
      if (shotId == -1) {
        shotId = 0;
      }
      int uShotId = accessorUT.getUShotId(salvoId, sequenceId, shotId);

      if (AnyDataAccessor.isExternalDataType(dataTypeId)) {
        int idInData = AnyDataAccessor.getExternalDataTypeNumber(dataTypeId);
        className = "external_" + idInData;
        unitId = 0;
        int dataSize = acqAccessor.getDataSize(uShotId, dataTypeId_M2K,
                                               idInData, (int[][]) null);
        desc.setSize(dataSize);
        int length = acqAccessor.getBinDescShotDataSize(0, 0, dataTypeId_M2K, idInData);
        // The total shot data size divided by the size of one element gives the number of
        // elements; a data size of 0 would throw ArithmeticException here.
        length /= dataSize;
        desc.setLength(length);
      }
      else {
        int dataSize = 0;
        switch (dataTypeId) {
          case 1:
          case 8:
            className = "short";
            unitId = 13;
            desc.setSize(acqAccessor.getDataSize(uShotId, dataTypeId_M2K));
            break;
          case 2:
            className = "short";
            unitId = 12;
            desc.setSize(acqAccessor.getDataSize(uShotId, dataTypeId_M2K));
            break;
          case 3:
          case 4: {
              PorteEx porte = (PorteEx) accessorUT.getPorte(salvoId, gateId);
              if (porte == null) {
                return null;
              }

              String msg = null;
              // Gate data is only available from an active gate that is set to store the requested
              // kind: A-scan for type 3, elementary channels for type 4.
              if (porte.getEtat()) {
                boolean inadequateDetectionMode = false;
                if (dataTypeId == 3) {
                  if (!porte.getSaveAscan()) {
                    inadequateDetectionMode = true;
                  }
                }
                else {
                  if (!porte.getSaveVoiesElem()) {
                    inadequateDetectionMode = true;
                  }
                }
                if (inadequateDetectionMode) {
                  msg = "this gate does not store " + fr.m2m.m2kapi.acqaccessorextend.DataDesc.getTypeStr(dataTypeId_M2K);
                }
              }
              else {
                msg = "this gate is not active";
              }
              if (msg != null) {
                // DataNotFoundException is caught below as an AppliException, so the caller gets
                // null and the message is logged.
                throw new DataNotFoundException(msg);
              }

              className = "ascan";
              unitId = 0;
              dataSize = acqAccessor.getDataSize(uShotId, dataTypeId_M2K);
              // A gate set by shot has a different width per shot, so one size per shot is stored
              // instead of a single size: widths 100 and 120 points with 2 byte data give sizes
              // 200 and 240.
              if (porte.isSetByShot()) {
                int[] widthsPt = accessorUT.getGateWidthsPt(sourceUT);
                int length = widthsPt.length;
                int[] sizes = new int[length];
                for (int i = 0; i < length; i++) {
                  sizes[i] = widthsPt[i] * dataSize;
                }
                desc.setSizes(sizes);
              }
              else {
                int gateWidthPts = accessorUT.getGateWidthPt(gateId, salvoId, 0);
                desc.setSize(gateWidthPts * dataSize);
              }
            }
            break;
          case 5:
            throw new UnsupportedOperationException(
                "data type DT_position deprecated, use DT_positionCarto|DT_positionMeca");
          case 6:
          case 7:
            className = "float";
            unitId = 0;
            desc.setSize(acqAccessor.getDataSize(uShotId, dataTypeId_M2K, 0, (int[][]) null));
            break;
          case 10: {
              className = "channel_tofs";
              unitId = 12;
              int size = acqAccessor.getBinDescShotDataSize(0, 0, dataTypeId_M2K, 0);
              desc.setSize(size);
            }
            break;
          case 11: {
              className = "processing_SAUL";
              unitId = 12;
              // Processing data types are located after the shot descriptor block, whose size in
              // bytes is the offset passed on to the size query.
              long offset = AcqAccessorTools.getBinDescShotSize(acqAccessor.getAcqDes(), uShotId);
              int size = acqAccessor.getBinDescShotDataSize(uShotId, offset, dataTypeId_M2K,
                  0);
              desc.setSize(size);
            }
            break;
          case 12: {
              className = "processing_SAUL_TOF";
              unitId = 12;
              long offset = AcqAccessorTools.getBinDescShotSize(acqAccessor.getAcqDes(), uShotId);
              int size = acqAccessor.getBinDescShotDataSize(uShotId, offset, dataTypeId_M2K,
                  0);
              desc.setSize(size);
            }
            break;
          case 13: {
              className = "processing_SAUL_Amp";
              unitId = 14;
              long offset = AcqAccessorTools.getBinDescShotSize(acqAccessor.getAcqDes(), uShotId);
              int size = acqAccessor.getBinDescShotDataSize(uShotId, offset, dataTypeId_M2K,
                  0);
              desc.setSize(size);
            }
            break;
          case 14: {
              className = "processing_SAUL_Gate";
              unitId = 12;
              long offset = AcqAccessorTools.getBinDescShotSize(acqAccessor.getAcqDes(), uShotId);
              int size = acqAccessor.getBinDescShotDataSize(uShotId, offset, dataTypeId_M2K,
                  0);
              desc.setSize(size);
            }
            break;
          case 15: {
              className = "processing_SAUL_Invalid";
              unitId = 0;
              long offset = AcqAccessorTools.getBinDescShotSize(acqAccessor.getAcqDes(), uShotId);
              int size = acqAccessor.getBinDescShotDataSize(uShotId, offset, dataTypeId_M2K,
                  0);
              desc.setSize(size);
            }
            break;
          case 16: {
              className = "processing_SAUL_Reset_Laws";
              unitId = 0;
              long offset = AcqAccessorTools.getBinDescShotSize(acqAccessor.getAcqDes(), uShotId);
              int size = acqAccessor.getBinDescShotDataSize(uShotId, offset, dataTypeId_M2K,
                  0);
              desc.setSize(size);
            }
            break;
          case 17:
            className = "short";
            unitId = 12;
            desc.setSize(acqAccessor.getDataSize(uShotId, dataTypeId_M2K));
            break;
          case 18:
            className = "int";
            unitId = 0;
            desc.setSize(acqAccessor.getDataSize(uShotId, dataTypeId_M2K, 0, (int[][]) null));
            break;
          case 19:
            className = "int";
            unitId = 0;
            desc.setSize(acqAccessor.getDataSize(uShotId, dataTypeId_M2K, 0, (int[][]) null));
            break;
          case 20:
            className = "int";
            unitId = 0;
            desc.setSize(acqAccessor.getDataSize(uShotId, dataTypeId_M2K, 0, (int[][]) null));
            break;
          case 21:
            className = "int";
            unitId = 0;
            desc.setSize(acqAccessor.getDataSize(uShotId, dataTypeId_M2K, 0, (int[][]) null));
            break;
          case 22:
            className = "float";
            unitId = 0;
            desc.setSize(acqAccessor.getDataSize(uShotId, dataTypeId_M2K, 0, (int[][]) null));
            break;
          case 23:
            className = "float";
            unitId = 0;
            desc.setSize(acqAccessor.getDataSize(uShotId, dataTypeId_M2K, 0, (int[][]) null));
            break;
          case 24:
            className = "float";
            unitId = 4;
            desc.setSize(acqAccessor.getDataSize(uShotId, dataTypeId_M2K, 0, (int[][]) null));
            break;
          default:
            throw new UnsupportedOperationException(
                "dataTypeId not supported ! : " + dataTypeId);
        }
      }
      desc.setClassName(className);
      desc.setUnitId(unitId);
      return desc;
    }
    //-----------------------------------------
    // error traitment
    //-----------------------------------------
    catch (AppliException ae) {
      // Exceptions without a message are not logged; null is still returned.
      String msg = ae.getMessage();
      if (msg != null) {
        Tracer.logError(ae.getMessage());
      }
      return null;
    }
  }

  /**
   * Returns the width of the measured part.
   * <br> equivalent to getNbCells(AnyDataAccessor.AXIS_scanning).
   *
   * @return
   * @throws AppliException
   */
  public int getNbColumns() throws AppliException {
    return getNbCells(AnyDataAccessor.AXIS_scanning);
  }

  /**
   * Returns the height of the measured part.
   * <br> equivalent to getNbCells(AnyDataAccessor.AXIS_incremental).
   *
   * @return
   * @throws AppliException
   */
  public int getNbRows() throws AppliException {
    int nbCells = getNbCells(AnyDataAccessor.AXIS_incremental);
    // A single shot acquisition reports 0 incremental cells; it is counted as one row so row loops
    // run at least once.
    if (nbCells < 1) { // 0 for single shot
      nbCells = 1; // at least 1 tir by cell
    }
    return nbCells;
  }

  /**
   * Returns total number of cells in all dimensions.
   * <br>2-d : getNbColumns() * getNbRows()
   * <br>1-d : getNbColumns()
   *
   * @return
   * @throws AppliException
   */
  public int getNbCells() throws AppliException {
    // With no window there are no cells; otherwise the count is the product of all window cell
    // counts, e.g. 120 columns by 40 rows gives 4800.
    int wlen = getWindowsLength();
    if (wlen < 1) {
      return 0;
    }

    int nbCells = 1;
    for (int i = 0; i < wlen; i++) {
      nbCells *= getWindows(i).getNbCells();
    }
    return nbCells;
  }

  /**
   * Returns the number of cells of the specified incremental or scanning axis.
   *
   * @param axisId
   * @return
   * @throws AppliException
   */
  private int getNbCells(final int axisId) throws AppliException {
    Window window = getWindow(axisId);

    if (window == null) { // nb cells not defined with no window
      return 0;
    }

    return window.getNbCells();
  }

  /**
   * Returns incremental cartographic position.
   * <br>it's the position -- in mm -- on incremental axis for a line of scanning cells of index ind.
   * <br>this method is only available for carto axis.
   *
   * @param ind the number of the line of scanning cells.
   * @return
   * @see #getScanningPositionCarto(int)
   */
  public double getIncrementalPositionCarto(final int ind) throws
      AppliException {
    return getPositionCarto(AnyDataAccessor.AXIS_incremental, ind);
  }

  /**
   * Returns scanning cartographic position.
   * <br>it's the position -- in mm -- of the index ind cell of scanning axis.
   * <br>this method is only available for carto axis.
   *
   * @param ind the number of the scanning cell.
   * @return
   * @see #getIncrementalPositionCarto(int)
   */
  public double getScanningPositionCarto(final int ind) throws AppliException {
    return getPositionCarto(AnyDataAccessor.AXIS_scanning, ind);
  }

  /**
   * Returns position on requested window axis for any cell index.
   *
   * @param axisId
   * @param ind
   * @return
   * @throws AppliException
   */
  private double getPositionCarto(final int axisId,
                                  final int ind) throws AppliException {
    Window w = getWindow(axisId);
    if (w == null) {
      throw (new AppliException("no window found for axis : " + axisId));
    }
    return w.getPositionCarto(ind);
  }

  /**
   * Returns requested window axis.
   *
   * @param axisId
   * @return
   */
  public Window getWindow(final int axisId) {
    // Returns the first window whose axis matches, or null when none does; the incremental axis is
    // absent for one dimensional data.
    Window window = null;
    for (int i = 0; i < getWindowsLength(); i++) {
      window = getWindows(i);
      if (window.getAxisId() == axisId) {
        return window;
      }
    }
    return null;
  }

  /**
   * Traces directly with Tracer object all available DataDesc in parsed Application.
   * <br>This method is reserved for M2K files < 4.2.0.
   *
   * @throws UnsupportedOperationException -- with M2K data version >= 4.2.0
   * @see #traceAvailableDataNames
   * @see #getDataDesc(int, Source)
   */
  public void traceAvailableDataDescs() {
    M2kDataAccessor accessor = (M2kDataAccessor) M2kDataAccessor.getTreeNode(
        this);
    // These traces rely on parsed descriptions, which only exist for files below 4.2.0.
    if (M2k.compareVersions(accessor.getDataVersion(), "4.2.0") >= 0) {
      throw new UnsupportedOperationException(
          "not supported with M2K data version >= 4.2.0");
    }

    for (int i = 0; i < getDataDescsLength(); i++) {
      Tracer.logInformation(getDataDescs(i).toString(1));
    }
  }

  /**
   * Traces directly with Tracer object all available data names in parsed Application.
   * <br>This method is reserved for M2K files < 4.2.0.
   *
   * @throws UnsupportedOperationException -- with M2K data version >= 4.2.0
   * @see #traceAvailableDataNames(int)
   * @see #traceAvailableDataDescs
   * @see #getAvailableDataNames(int)
   * @see #getDataDesc(int, String, Source)
   */
  public void traceAvailableDataNames() {
    traceAvailableDataNames(-1);
  }

  /**
   * Traces directly with Tracer object all available data names in parsed Application.
   * <br>This method is reserved for M2K files < 4.2.0.
   *
   * @param dataType the wanted data type
   * @throws UnsupportedOperationException -- with M2K data version >= 4.2.0
   * @see #getAvailableDataNames(int)
   * @see #getDataDesc
   */
  public void traceAvailableDataNames(final int dataType) {
    M2kDataAccessor accessor = (M2kDataAccessor) M2kDataAccessor.getTreeNode(
        this);
    if (M2k.compareVersions(accessor.getDataVersion(), "4.2.0") >= 0) {
      throw new UnsupportedOperationException(
          "not supported with M2K data version >= 4.2.0");
    }

    String[] names = getAvailableDataNames(dataType);
    if (names == null) {
      Tracer.logInformation("none data name!");
    }
    else {
      for (int i = 0; i < names.length; i++) {
        Tracer.logInformation(names[i]);
      }
    }

  }

  /**
   * Collects the distinct data names of all descriptions for a data type, in first seen order;
   * returns null rather than an empty array when none are found.
   */
  public String[] getAvailableDataNames(final int dataType) {
    ArrayList list = new ArrayList();
    ArrayList descList = new ArrayList();

    String name = null;
    for (int i = 0; i < getDataDescsLength(); i++) {
      descList = getDataDescs(i).getDataNamesList(dataType);
      if (descList != null) {
        for (int j = 0; j < descList.size(); j++) {
          name = (String) descList.get(j);
          if (!list.contains(name)) {
            list.add(name);
          }
        }
      }
    }

    int size = list.size();
    if (size < 1) {
      return null;
    }

    String[] names = new String[size];
    names = (String[]) list.toArray(names);

    return names;
  }

  /**
   * Finalizes this instance by closing the file.
   *
   * @throws Throwable
   */
  @Override
  protected void finalize() throws Throwable {
    closeFile();
    super.finalize();
  }

  /**
   * Opens file specified by parameter.
   *
   * @param fileName the M2K file name with full path
   * @throws FileNotFoundException
   */
  private void openFile(String fileName) throws FileNotFoundException {
    this.file = new RandomAccessFile(fileName, "r");
    this.fileName = fileName;
    Tracer.logDebug("file opened : " + fileName);
  }

  /**
   * Closes file.
   *
   * @throws IOException
   */
  private void closeFile() throws IOException {
    // Closing twice is harmless; the name is cleared too so the next read reopens the file.
    if (file == null) {
      return;
    }
    file.close();
    file = null;
    Tracer.logDebug("file closed : " + fileName);
    fileName = null;
  }

  //-----------------------------------------
  // implements TreeNode
  //-----------------------------------------

  /**
   * Sets the parent node.
   */
  @Override
  public void setParent(final TreeNode parent) {
    this.parent = parent;
  }

  /**
   * Returns the parent node.
   *
   * @return
   */
  @Override
  public TreeNode getParent() {
    return (this.parent);
  }

  /**
   * Returns the first Application mother node of this node.
   * @see M2kDataAccessor#getTreeNode
   */
  public static TreeNode getTreeNode(final TreeNode node) {
    // Walks up from the node itself; returns null when no Application is found before the root.
    TreeNode currentNode  = node;
    while (!(currentNode instanceof Application)) {
      currentNode = currentNode.getParent();
      if (currentNode == null) {
        break;
      }
    }
    return currentNode;
  }

  /**
   * Returns size in bytes to be allocated in java memory for data storage
   * <br>that respects parameters in request.
   *
   * @param request
   * @return size in bytes of the requested data
   * @see #fillData
   * @see DataDesc#getSize()
   * @see DataDesc#getLength()
   * @see DataDesc
   */
  protected int getAllocationSize(Request request) throws AppliException {
    // For 4.2.0 and later this also creates the data provider, so it must be called before
    // fillData, which otherwise fails with "dataProvider not created".
    int capacity = 0;

    M2kDataAccessor accessor = (M2kDataAccessor) M2kDataAccessor.getTreeNode(this);
    if (M2k.compareVersions(accessor.getDataVersion(),"4.2.0") < 0) {//-- < 4.2.0
      DataDesc desc = request.getDataDesc();

      //--- is not yet supported by API
      SourceUT source = (SourceUT) desc.getSource();
      boolean srcSetForRebuilt = source.isDefinedForMultipleReconstruction();
      if (srcSetForRebuilt) {
        throw new UnsupportedOperationException("multiple reconstruction not supported by API for configuration files (.m2k) < 4.2.0");
      }

      int nbCells = request.getNbCells();
      capacity = desc.getSize() * desc.getLength();
      // A request with no cell count means the whole acquisition: size times length times all
      // cells.
      if (nbCells == 0) {
        nbCells = getNbCells();
      }
      capacity *= nbCells;
    }
    else {//-- else 4.2.0 or greater
      if (accessor.isUT()) {
        dataProvider = new DataProviderUT();
      }
      else {
        dataProvider = new DataProviderECT();
      }
      dataProvider.initialize(accessor, request);
      capacity = dataProvider.getDataSize();
    }

    return capacity;
  }

  //-----------------------------------------
  // Data Operations
  //-----------------------------------------

  /**
   * Fills buffer data with values indexed by specified request (unchangeable well formed).
   *
   * @param accessor unused
   * @param request
   * @param data is the buffer filled with data
   * @throws AppliException
   * @deprecated
   * @see #fillData
   */
  @Deprecated
  public void fillData(M2kDataAccessor accessor, Request request, final ByteBuffer data)
      throws AppliException {
    fillData(request, data);
  }

  /**
   * Fills buffer data with values indexed by specified request (unchangeable well formed).
   *
   * @param request
   * @param data is the buffer filled with data
   * @throws AppliException
   */
  public void fillData(Request request, final ByteBuffer data)
      throws AppliException {
    // The flag returned by the provider is not passed to the caller.
    boolean variableSize = false;

    M2kDataAccessor accessor = (M2kDataAccessor) M2kDataAccessor.getTreeNode(this);

    if (accessor.isUT()) {//-- ut file
      if (M2k.compareVersions(accessor.getDataVersion(),"4.2.0") < 0) {//-- < 4.2.0
        fillDataOldVersion(request, data);
      }
      else {//-- else 4.2.0 or greater
        if (dataProvider == null) {
          throw new AppliException("application dataProvider not created !");
        }
        dataProvider.initialize(accessor, request);
        if (!dataProvider.isReadyToFillData()) {
          throw new AppliException("application not ready to fill data !");
        }
        variableSize = dataProvider.fillData(request, data);
      }
    }
    else {//-- not ut file

      if (dataProvider == null) {
        throw new AppliException("application dataProvider not created !");
      }
      dataProvider.initialize(accessor, request);
      if (!dataProvider.isReadyToFillData()) {
        throw new AppliException("application not ready to fill data !");
      }
      variableSize = dataProvider.fillData(request, data);
    }

    // Resets position to 0 and limit to capacity so the caller reads the buffer from its start.
    data.clear(); //-- sets position back to 0
  }

  /**
   * Reads data of files of version 4.2.0 or greater.
   */
  private abstract class DataProvider {
    protected int[] begins;
    protected int[] ends;
    protected boolean is2d;
    protected AcqAccessorImpl.DataRef dataRef;
    protected AcqAccessorImpl42 acqAccessor;
    /**
     * ready to use ?
     */
    protected boolean readyToFillData;


    protected DataProvider() {
      dataRef = AcqAccessorImpl.createDataRef();
    }

    public boolean isReadyToFillData() {
      return readyToFillData; //because 'initialize(...)' method must be called before
    }

    protected void computeBound(Request request) throws AppliException {

      int nbDims = getWindowsLength();
      // The bound arrays are reused between requests and only reallocated when the number of
      // dimensions changes.
      if ((begins == null) || (begins.length != nbDims)) {
        begins = new int[nbDims];
      }
      if ((ends == null) || (ends.length != nbDims)) {
        ends = new int[nbDims];
      }

      is2d = false;
      if (nbDims > 1) {
        is2d = true;
      }

      Window aw = null;
      Window rw = null;
      for (int i = 0;i < nbDims;i++) {
        aw = getWindows(i);
        rw = request.getWindows(i);
        // An axis the request leaves unset covers the whole acquisition window.
        if (rw == null) {
          rw = aw;
        }
        double begin = rw.getBegin();
        double end = rw.getEnd();
        //---- ensures 'begin' is always <= 'end'
        if (begin > end) {
          double swapped = begin;
          begin = end;
          end = swapped;
        }
        // Coordinates are turned into cell indices of the acquisition window; the check below
        // catches windows whose index order is the reverse of coordinate order.
        begins[i] = aw.getCellIndex(begin);
        ends[i] = aw.getCellIndex(end);
        if (begins[i] > ends[i]) {
          throw new AppliException("begin should be <= end!");
        }
      }
    }

    abstract public boolean fillData(Request request, ByteBuffer data) throws AppliException;

    abstract public void initialize(M2kDataAccessor accessor, Request request) throws AppliException;

    abstract public int getDataSize() throws AppliException;

  }

  private class DataProviderUT extends DataProvider {
    private int[] shots;
    private int[][] shotsRebuiltIdInData;

    private DataProviderUT() {
    }

    /**
     * Turns the request source into physical shot ids and a data reference locating the value
     * inside each shot record.
     */
    @Override
    public void initialize(M2kDataAccessor accessor, Request request) throws AppliException {

      M2kDataAccessorUT accessorUT = (M2kDataAccessorUT) accessor;
      acqAccessor = accessorUT.getAcqAccessor();
      // The skip flag must be set on this accessor before use; it is only copied here, so later
      // changes take effect on the next initialize.
      acqAccessor.setSkipNullCellData(skipNullCellData);

      DataDesc desc = request.getDataDesc();
      SourceUT source = (SourceUT) desc.getSource();
      boolean srcSetForRebuilt = source.isDefinedForMultipleReconstruction();

      //--- computes bounds thru multiple adjustements
      //--- begins, ends, is2d
      computeBound(request);

      int dataTypeId = desc.getDataTypeId();
      int dataTypeId_M2K = accessorUT.getDataTypeId_M2kContext(dataTypeId);
      int salvoId = source.getSalvoId_M2kContext();
      int sequenceId = source.getSequenceId_M2kContext();
      int shotId = source.getShotId_M2kContext();
      int sequenceRebuiltId = source.getSequenceRebuiltId_M2kContext();
      int shotRebuiltId = source.getShotRebuiltId_M2kContext();
      int channelId = source.getChannelId_M2kContext();

      //--- number of echoes by gate
      int[] echoesPerGate = accessorUT.getNbEchoesPerGate(salvoId);

      //--- converts 'Source' to 'ElectronicIndexer.IndexLogical'
      ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
      // The value -2 is used here as the "all" marker, as for rebuilt sequence and shot ids below.
      consign.bigleIndex = -2;
      consign.skewIndex = -2;
      consign.indexerBase = new ElectronicIndexerUT();
      //--- logical
      consign.indexerBase.indexLogical.indexSalvo = salvoId;
      consign.indexerBase.indexLogical.indexSequence = sequenceId;
      consign.indexerBase.indexLogical.indexShot = shotId;
      consign.indexerBase.indexLogical.indexSequenceBuild = sequenceRebuiltId;
      consign.indexerBase.indexLogical.indexShotBuild = shotRebuiltId;
      //--- electronic
      consign.indexerBase.indexElementaryChannel = channelId;

      //--- computes physical shots
      ControleZoneEx cz = (ControleZoneEx) accessorUT.getCurrentControleZone();
      shots = cz.getAbsolutePhysicalShotsIds(consign);

      //--- converts logical to electronical
      DefPortesEx defPortes = (DefPortesEx) accessorUT.getDefPortes(salvoId);
      int offset = 0;
      int gateId = source.getGateId();
      // Gate ids count every gate while the data only holds active ones, so each inactive gate
      // before the requested one shifts the id down by one: with gates 0 and 2 inactive, gate 3
      // becomes 1.
      for (int i = 0;i < defPortes.getPortesLength();i++) {
        if (i >= gateId) {
          break;
        }
        if (!defPortes.getPortes(i).getEtat()) { //logical to electronical
          offset++;
        }
      }
      gateId -= offset;

      //--- for multiple reconstruction shots ids
      boolean dataTypeAD = false;
      if ( (dataTypeId == 1) ||
           (dataTypeId == 2)) {
        dataTypeAD = true;
      }
      boolean dataTypeSAUL = false;
      if ((dataTypeId == 11) ||
          (dataTypeId == 12) ||
          (dataTypeId == 13) ||
          (dataTypeId == 14) ||
          (dataTypeId == 15) ||
          (dataTypeId == 16)) {
        dataTypeSAUL = true;
      }
      int[] shotsPerSeqRec = null; //by sequence
      shotsRebuiltIdInData = (int[][])null; //by sequence
      if (srcSetForRebuilt) {
        TirEx tir = (TirEx) cz.getRafales(salvoId).getSequences(sequenceId).getTirs(shotId);
        ReconstructionEx rec = (ReconstructionEx) tir.getReception().getReconstruction();
        if (rec == null) {
          throw new AppliException("this physical shot does not support multiple reconstruction data -> salvo:r, sequence:s, shot:t");
        }

        //---computes id in m2k file
        shotsPerSeqRec = rec.getNbSignauxParSequence();
        //--- if one shot from one sequence source
        int shotsRecLength = 0;
        // Only two rebuilt cases are handled: one given sequence and shot, or all of both (-2 and
        // -2); a mix throws.
        if ( (sequenceRebuiltId != -2) &&
            (shotRebuiltId != -2)) {
          shotsRecLength = 1;
        // Rebuilt ids hold one row listing the position in data of each rebuilt signal, in
        // sequence then signal order.
        shotsRebuiltIdInData = new int[1][shotsRecLength];
          //--- returns the view index of an iter
          if (dataTypeAD) {
            shotsRebuiltIdInData[0][0] = AcqAccessorImpl.getIdAD(gateId, source.getEchoId(),
                echoesPerGate, sequenceRebuiltId, shotRebuiltId, shotsPerSeqRec);
          }
          else if (dataTypeSAUL) {
            shotsRebuiltIdInData[0][0] = 0;
          }
          else {
            shotsRebuiltIdInData[0][0] = defPortes.getIdInData(gateId, dataTypeId_M2K,
                shotsPerSeqRec.length, shotsPerSeqRec, sequenceRebuiltId, shotRebuiltId);
          }
        }
        //--- else if all shots from all sequences source
        else if ( (sequenceRebuiltId == -2) &&
                 (shotRebuiltId == -2)) {
          shotsRecLength = tir.getNbSignaux();
          int id;

          //---converts all signals from each svq in M2K file
          shotsRebuiltIdInData = new int[1][shotsRecLength];
          id = 0;
          SequenceReconstruction seqRec = null;
          for (int srec = 0; srec < rec.getSequenceReconstructionsLength(); srec++) {
            seqRec = rec.getSequenceReconstructions(srec);
            for (int trec = 0; trec < seqRec.getSignalsLength(); trec++) {

              //--- returns the view index of an iter
              if (dataTypeAD) {
                shotsRebuiltIdInData[0][id] = AcqAccessorImpl.getIdAD(gateId, source.getEchoId(),
                    echoesPerGate, srec, trec, shotsPerSeqRec);
              }
              else if (dataTypeSAUL) {
                shotsRebuiltIdInData[0][id] = 0;
              }
              else {
                shotsRebuiltIdInData[0][id] = defPortes.getIdInData(gateId, dataTypeId_M2K,
                    shotsPerSeqRec.length, shotsPerSeqRec, srec, trec);
              }
              id++;
            }
          }
        }
        else {
          throw new UnsupportedOperationException(
              "multiple reconstruction case not yet supported");
        }
      }

      // Multiple reconstruction is only handled for a single physical shot.
      if ( (srcSetForRebuilt) && (shots.length != 1)) {
        throw new IllegalStateException(
            "source should have been parametered for 1 and only 1 physical shot (more than 1 physical shot not yet supported)");
      }

      //--- when index of array in data:idInArray is 0
      //----------------------------------
      int idInData = -1; //superposed dimension
      int dataLength = 1; //superposed dimension
      int idInArray = -1; //unit dimmension
      int arrayLength = -1; //unit dimension
      int[] arrayLengths = null; //unit dimension

      if (AnyDataAccessor.isExternalDataType(dataTypeId)) {
        idInData = AnyDataAccessor.getExternalDataTypeNumber(dataTypeId);
        idInArray = 0;
        arrayLength = desc.getLength();
      }
      else {
        switch (dataTypeId) {
          case 1:
          case 2:
            idInData = AcqAccessorImpl.getIdAD(gateId, source.getEchoId(), echoesPerGate, sequenceRebuiltId, shotRebuiltId,
                                               shotsPerSeqRec);
            // Echo id -1 means all echoes of the gate, read as a run of consecutive data.
            if (source.getEchoId() == -1) {
              dataLength = accessorUT.getNbEchoes(gateId, salvoId);
            }
            break;
          case 3:
          case 4:
          case 8: {
            if (shotsRebuiltIdInData == null) {
              idInData = defPortes.getIdInData(gateId, dataTypeId_M2K, channelId);
            }
            else {
              idInData = defPortes.getIdInData(gateId, dataTypeId_M2K, shotsPerSeqRec.length, shotsPerSeqRec, sequenceRebuiltId, shotRebuiltId);
            }
            idInArray = 0;
            // The unshifted gate id is used here because the gate list includes inactive gates.
            PorteEx porte = (PorteEx) defPortes.getPortes(source.getGateId());

            // Type 8 keeps a single array length even for gates set by shot.
            if (dataTypeId != 8) {
              if (porte.isSetByShot()) { //=> arraySize
                int[] sizes = desc.getSizes(); //-- sizes in bytes
                if ( (sizes == null) || (sizes.length < 1)) {
                  throw new IllegalStateException("desc.sizes not initialized !");
                }
                arrayLengths = new int[sizes.length];
                for (int i = 0;i < sizes.length;i++) {
                  // Byte sizes are turned into counts of 2 byte shorts: 240 bytes gives 120
                  // values.
                  arrayLengths[i] = sizes[i] / 2; //size, in bytes, of short
                }
                break;
              }
            }
            arrayLength = desc.getSize() / 2; //size, in bytes, of short
            break;
          }
          case 6:
            String axisName = desc.getDataName();
            if (axisName == null) {
              // Without an axis name all stored cartographic positions are read as consecutive
              // data; with a name only that axis.
              idInData = 0;
              dataLength = acqAccessor.getNbCartographicPositionsStored();
            }
            else {
              idInData = accessorUT.getStorageCartoAxisId(axisName);
              dataLength = 1;
            }
            break;
          case 7:
            axisName = desc.getDataName();
            idInData = 0;
            if (axisName == null) {
              idInArray = 0;
              arrayLength = accessorUT.getNbMechanicalPositionsStored();
            }
            else {
              idInArray = accessorUT.getStorageMecaAxisId(axisName);
              arrayLength = 1;
            }
            break;
          case 10:
            idInData = 0;
            idInArray = 0;
            arrayLength = desc.getSize() / 2; //size, in bytes, of short
            break;
          case 11:
          case 12:
          case 13:
          case 14:
            idInData = 0;
            idInArray = 0;
            // These processing values are 4 bytes each, so the byte size is divided by 4.
            arrayLength = desc.getSize() / 4;
            break;
          case 15:
          case 16:
            idInData = 0;
            idInArray = 0;
            arrayLength = desc.getSize();
            break;
          case 17:
            idInData = 0;
            idInArray = 0;
            arrayLength = desc.getSize();
            break;
          case 18: {
            TFMParam tfm = cz.getRafales(salvoId).getTFMParam();
            idInData = 0;
            idInArray = 0;
            // The TFM image is one value per zone point: height 50 by width 80 gives 4000 values.
            arrayLength = tfm.getZoneHeightPt() * tfm.getZoneWidthPt();
            break;
          }
          case 19: {
            TFMParam tfm = cz.getRafales(salvoId).getTFMParam();
            idInData = 0;
            idInArray = 0;
            arrayLength = tfm.getZoneWidthPt() * 2;
            break;
          }
          case 20: {
            TFMParam tfm = cz.getRafales(salvoId).getTFMParam();
            idInData = 0;
            idInArray = 0;
            arrayLength = tfm.getZoneHeightPt() * 2;
            break;
          }
          case 21: {
            ATFMParam atfm = cz.getRafales(salvoId).getATFMParam();
            idInData = 0;
            idInArray = 0;
            arrayLength = atfm.getZoneHeightPt() * atfm.getZoneWidthPt();
            break;
          }
          case 22: {
            ATFMParam atfm = cz.getRafales(salvoId).getATFMParam();
            idInData = 0;
            idInArray = 0;
            arrayLength = atfm.getZoneWidthPt() * 2;
            break;
          }
          case 23: {
            TFMParam tfm = cz.getRafales(salvoId).getTFMParam();
            idInData = 0;
            idInArray = 0;
            arrayLength = tfm.getZoneWidthPt() * 2;
            break;
          }
          case 24: {
            // Reads the emission channel count from the next salvo, first sequence, first shot.
            int nbVoies = cz.getRafales(salvoId + 1).getSequences(0).getTirs(0).getEmission()
                .getNbVoiesEmission();
            idInData = 0;
            idInArray = 0;
            arrayLength = nbVoies * 4;
            break;
          }
          default:
            throw new UnsupportedOperationException("dataTypeId not yet supported : " + dataTypeId);
        }
      }

      //--- creates real dimension of array in data arrayLengths !!
      if (arrayLengths == null) {
        // Without per shot lengths, every shot uses the single array length.
        arrayLengths = new int[] {
            arrayLength};
      }
      dataRef.init(dataTypeId_M2K, idInData, dataLength, idInArray,
                   arrayLengths, 1);
      this.readyToFillData = true;
    }

    @Override
    public boolean fillData(Request request, final ByteBuffer data) throws AppliException {
      boolean filled = acqAccessor.fillData(begins, ends, dataRef, shots, data, is2d);
      return filled;
    }

    @Override
    public int getDataSize() throws AppliException {
      return acqAccessor.getDataSize(begins, ends, dataRef, shots,shotsRebuiltIdInData);
    }

  }

  private class DataProviderECT extends DataProvider {
    private int[] contexts;

    private DataProviderECT() {
    }

    @Override
    public void initialize(M2kDataAccessor accessor, Request request) throws AppliException {
      // Eddy current files are rejected at initialization, so this provider is never ready to fill
      // data.
      throw new AppliRuntimeException("Eddy Current file not supported");
    }

    @Override
    public boolean fillData(Request request, final ByteBuffer data) throws AppliException {
      boolean filled = acqAccessor.fillData(begins, ends, dataRef, contexts, data, is2d);
      return filled;
    }

    @Override
    public int getDataSize() throws AppliException {
      return acqAccessor.getDataSize(begins, ends, dataRef, contexts,(int[][])null);
    }
  }

  public void setSkipNullCellData(boolean b) {
    this.skipNullCellData = b;
  }

  public double getScanningOffsetPlatine(){
    M2kDataAccessor accessor = (M2kDataAccessor) M2kDataAccessor.getTreeNode(this);
    return accessor.getScanningOffsetPlatine();
  }

  public double getIncrementalOffsetPlatine(){
    M2kDataAccessor accessor = (M2kDataAccessor) M2kDataAccessor.getTreeNode(this);
    return accessor.getIncrementalOffsetPlatine();
  }

}
