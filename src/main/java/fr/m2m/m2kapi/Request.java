package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;

public class Request
{
   /**
    * the dataDesc id that is defining the content of the data
    */
   private DataDesc dataDesc;

   /**
    * the windows enclosing this request (in case of conventional : windows[0] is the scanning axis and windows[1] is the incremental axis)
    */
   private Window[] windows;



   // --- getters / setters  --------------------------------------------

   /**
    * set the data description id that is defining the content of the data
    */
   public void setDataDesc(DataDesc dataDesc)
   {
      this.dataDesc=dataDesc;
   }

   /**
    * get the data description id that is defining the content of the data
    */
   public DataDesc getDataDesc()
   {
      return(this.dataDesc);
   }

   /**
    * set the windows enclosing this request (in case of conventional : windows[0] is the scanning axis and windows[1] is the incremental axis)
    */
   public void setWindows(Window[] windows)
   {
      this.windows=windows;
   }

   /**
    * get the windows enclosing this request (in case of conventional : windows[0] is the scanning axis and windows[1] is the incremental axis)
    */
   public Window[] getWindows()
   {
      return(this.windows);

   }

   /**
    * get the number of window that enclose this request
    */
   public int getWindowsLength()
   {
      int ln=0;
      if (windows!=null)
      {
         ln=windows.length;
      }
      return(ln);
   }

   /**
    * get one of the windows that enclose this request
    */
   public Window getWindows(int indx0)
   {
      // Returns null when no windows are set, but still throws for an index out of range.
      Window window = null;
      if (windows==null)
      {
         window = null;
      }
      else
      {
         window = windows[indx0];
      }
      return(window);
   }

   /**
    * get the number of columns of that request (what is defined in the scanning axis) <br>
    * (0 if not computable)
    */
   public int getNbColumns() throws AppliException
   {
      // Returns 0 when no window has the scanning axis id.
      return(getNbCells(AnyDataAccessor.AXIS_scanning));
   }

   /**
    * get the number of rows of that request (what is defined in the incremental axis) <br>
    * unincremental requests have a number of rows = 1 <br>
    * (1 if not computable)
    */
   public int getNbRows() throws AppliException
   {
      int nbCells=getNbCells(AnyDataAccessor.AXIS_incremental);

      // A request with no incremental window still counts as one row, so rows*columns stays
      // meaningful; e.g. 0 cells becomes 1.
      if (nbCells<1)
      {
         nbCells=1;
      }
      return(nbCells);
   }

   /**
    * get the total number of cells
    */
   public int getNbCells() throws AppliException
   {
      int wlen = getWindowsLength();

      // With no windows the total is 0, not the empty product 1.
      if (wlen<1)
      {
         return(0);
      }

      int nbCells=1;

      for (int i=0;i<wlen;i++)
      {
         // Total is the product over all windows, e.g. windows of 100 and 20 cells give 2000.
         nbCells*=getWindows(i).getNbCells();
      }

      return(nbCells);
   }


   /**
    * get the number of cell of a particular axis
    */
   private int getNbCells(int axisId) throws AppliException
   {
      Window window=getWindow(axisId);

      if (window==null)
      {
         return(0);
      }

      return(window.getNbCells());
   }

   public Window getWindow(int axisId)
   {
      Window window=null;

      // Returns the first window whose axis id matches; later duplicates of that axis are ignored.
      for (int i=0;i<getWindowsLength();i++)
      {
         window=getWindows(i);
         if (window.getAxisId()==axisId)
         {
            return(window);
         }
      }

      return(null);
   }

   /**
    * Throws IllegalStateException naming the first window that is not stepped; a request with no
    * windows passes.
    */
   public void check()
   {
      Window window=null;

      for (int i=0;i<getWindowsLength();i++)
      {
         window=getWindows(i);
         if (window.isStepped()==false)
         {
            throw(new IllegalStateException("request.windows[" + i + "] should be stepped!"));
         }
      }
   }

   /**
    * Log the request dimensions.
    */
   public void log() throws AppliException
   {
      if (getWindows()==null)
      {
         Tracer.logInformation("not defined");
      }
      else
      {
         // The column count may be 0 while the row count is at least 1, so the logged cell total
         // may differ from rows*columns.
         int nbColumns = getNbColumns();
         Tracer.logInformation("number of columns for this request (scanning axis) : "+nbColumns);

         int nbRows = getNbRows();
         Tracer.logInformation("number of rows for this request (incremental axis) : "+nbRows);

         int nbCells =getNbCells();
         Tracer.logInformation("number of cells for this request (rows*columns) : "+nbCells);
      }
   }
}
