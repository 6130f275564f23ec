package fr.m2m.m2kapi;

/**
 * Plain holder of a test piece's geometry; which fields are meaningful depends on typeId.
 */
public class Piece
{
   /** types id */
   public static final int TYPE_UNDEFINED=0;
   /**
    * Type ids are matched in traceProperties; a new id needs a case there or tracing throws.
    */
   public static final int TYPE_PRISMATIC=1;
   public static final int TYPE_CYLINDRICAL=2;
   public static final int TYPE_CAO2D=3;
   public static final int TYPE_CAO3D=4;
   
   /** default axes id */
   public static final int AXIS_X=0;
   public static final int AXIS_Y=1;
   public static final int AXIS_Z=2;
   public static final int AXIS_THETA=3;

   /** origins location */
   public static final int ORIGIN_BORDER_STANDARD=0;
   public static final int ORIGIN_BORDER_REVERSE=1;
   public static final int ORIGIN_CORNER_STANDARD=2;
   public static final int ORIGIN_CORNER_REVERSE=3;
   public static final int ORIGIN_CENTER_STANDARD=4;
   public static final int ORIGIN_CENTER_REVERSE=5;
   public static final int ORIGIN_CUSTOM=6;

   /** the piece type id */
   private int typeId;
   
   /** prismatic piece properties */
   private double width, height, length;

   /** cylindrical piece properties */
   private double innerRadius, outerRadius;
   
   private String name;

   /** CAO piece properties  */
   private String fileDescription;

   /** the materials associated with the piece */
   private Material[] materials;

   
   /** set the piece type */
   public void setTypeId(int id)
   {
      typeId=id;
   }

   /** get the piece type */
   public int getTypeId()
   {
      return(typeId);
   }

   /** get the piece Width */
   public double getWidth()
   {
      return(width);
   }

   /** set the piece Width */
   public void setWidth(double width)
   {
      this.width=width;
   }

   /** get the piece Height */
   public double getHeight()
   {
      return(height);
   }

   /** set the piece Height */
   public void setHeight(double height)
   {
      this.height=height;
   }

   /** get the piece Length */
   public double getLength()
   {
      return(length);
   }

   /** set the piece Length */
   public void setLength(double length)
   {
      this.length=length;
   }

   /** get the piece InnerRadius */
   public double getInnerRadius()
   {
      return(innerRadius);
   }

   /** set the piece InnerRadius */
   public void setInnerRadius(double innerRadius)
   {
      this.innerRadius=innerRadius;
   }

   /** get the piece OuterRadius */
   public double getOuterRadius()
   {
      return(outerRadius);
   }

   /** set the piece OuterRadius */
   public void setOuterRadius(double outerRadius)
   {
      this.outerRadius=outerRadius;
   }

   /** get the piece FileDescription */
   public String getFileDescription()
   {
      return(fileDescription);
   }

   /** set the piece FileDescription */
   public void setFileDescription(String fileName)
   {
      this.fileDescription=fileName;
   }

   /** set the materials associated with the piece */
   public void setMaterials(Material[] materials)
   {
      this.materials=materials;
   }

   /** get the materials associated with the piece */
   public Material[] getMaterials()
   {
      return(this.materials);
   }   

   /** get the materials associated with the piece length */
   public int getMaterialsLength()
   {
      // Returns 0 when no materials array is set, so callers can loop without a null check.
      int ln=0;
      if (materials!=null)
      {
         ln=materials.length;
      }
      return(ln);
   }   
   /** get one of the materials associated with the piece */
   public Material getMaterials(int indx0)
   {
      // Unlike getMaterialsLength, this does not guard null: with no materials set or an index out
      // of range it throws.
      return(this.materials[indx0]);
   }

   public String getName()
   {
      return(name);
   }

   public void setName(String name)
   {
      this.name=name;
   }


   public void traceProperties()
   {
      Tracer.logInformation("name : "+getName());
      
      // Only the fields relevant to the type are logged, e.g. a cylindrical piece logs radii and
      // length but not width or height.
      switch(getTypeId())
      {
         case Piece.TYPE_PRISMATIC:
         {
            Tracer.logInformation("type : TYPE_PRISMATIC");
            Tracer.logInformation("width : "+getWidth()+" (mm)");
            Tracer.logInformation("height : "+getHeight()+" (mm)");
            Tracer.logInformation("length : "+getLength()+" (mm)");
         }
         break;
         
         case Piece.TYPE_CYLINDRICAL:
         {
            Tracer.logInformation("type : TYPE_CYLINDRICAL");
            // Radii are logged with a "(deg)" unit while length uses "(mm)"; the unit text is
            // printed as written.
            Tracer.logInformation("inner radius : "+getInnerRadius()+" (deg)");
            Tracer.logInformation("outer radius : "+getOuterRadius()+" (deg)");
            Tracer.logInformation("length : "+getLength()+" (mm)");
         }
         break;
         
         case Piece.TYPE_CAO2D:
         {
            Tracer.logInformation("type : TYPE_CAO2D");
            Tracer.logInformation("file description : "+getFileDescription());
         }
         break;
         
         case Piece.TYPE_CAO3D:
         {
            Tracer.logInformation("type : TYPE_CAO3D");
            Tracer.logInformation("file description : "+getFileDescription() );
         }
         break;
         
         // TYPE_UNDEFINED and any unknown id land here, so tracing a piece whose type was never
         // set throws.
         default:
         {
            throw(new UnsupportedOperationException("piece type not yet supported by the API : "+ typeId));
         }
      }
      
   }

}
