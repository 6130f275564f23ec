package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.model.ModelNdContainer;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.multi2000.modelextend.M2kSource;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.m2m.pluginsinterfaces.PostAcqAnalyserPlugin;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.TrajectoireEx;
import fr.callarex.graphic.Envelopable;
import fr.callarex.graphic.GraphicEffectDelegate;
import fr.callarex.graphic.GraphicEffects;
import fr.callarex.graphic.Mirrorable;
import fr.callarex.graphic.Permutable;
import fr.callarex.m2kvisuviewer.ViewersReferencesManager;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.TableModelSource;
import fr.callarex.tablemodelmanagerextend.ITableModelListener;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.table.TableModel;

public class TableModelSourceEx extends TableModelSource
implements PropertyChangeListener, M2kModel, Permutable, Mirrorable, Envelopable, ExportableAscii,
        GraphicEffects, IDisposable
{
    
    /** Current consumers of current TableModelSource model (used as value of a bitmask).
     */
    private int consumersType = 0;



    /** Model permet la gestion de la barre de progression sur l'avancement de l'acquisition.
     */
    private DefaultBoundedRangeModel boundedModel;
    
    
    
    private DataDimension [] getFftDimensions()
    {
        String [] ids = getFftDimensionsId();
        // The result has one entry per id, in the same order as getFftDimensionsId().
        DataDimension [] dimensions = new DataDimension[ ids.length ];
        
        for ( int i = 0; i < dimensions.length; i++ )
        {
            dimensions[i] = DimensionManager.getDimensionById( ids[ i ] );
        }
        return dimensions;
    }
    
    
    private String [] getFftDimensionsId()
    {
        // The frequency id is specific to the source name. For a source named "S1" it is
        // "D_frequency_S1_A". The gain id is shared by all sources.
        String srcSuffixe = "_" + getSource().getNameSrc() + "_A";
        String [] ids = new String [] {
            "D_frequency" + srcSuffixe,
            "D_gainFft"
        };
        return ids;
    }
    
    
    /** Set to true once this model has been disposed.
     */
    boolean disposed = false;
    
    
    @Override
    public void dispose()
    {
        // This only sets the flag and logs the type, data value and name as "%03d %03d %s", for
        // example "013 002 name". It releases nothing itself; destroy() does the release.
        disposed = true;
        
        debugDisposed.Info( "TableModelSourceEx" ).param(
            String.format( "%03d %03d %s", Integer.valueOf( getType() ), Integer.valueOf( getNumDataValue() ), getName() )
        );
    }
    
    
    @Override
    public boolean isDisposed()
    {
        // Any query on a disposed model logs an error first, so use after disposal shows up in the
        // DebugDisposed monitor.
        checkDisposed();
        return disposed;
    }
    
    
    MonitorDebug debugDisposed = MonitorDebug.getInstanceMonitor( "DebugDisposed" );
    
    

    /**
     * The names are initialised once, when the class is loaded, before any instance exists.
     */
    static
    {
        initNames();
    }
    
    
    
    /** If disposed, display an error message.
     *  Does nothing otherwise.
     *
     */
    protected void checkDisposed()
    {
        // This only logs and never throws, so callers go on running after disposal.
        if ( disposed )
        {
            debugDisposed.Error( "TableModelSourceEx" ).param( getName() );
        }
    }
    
    
    
    /** Destroys recursively this model (its descendants and their children).
     *  If this TableModelSource is a node, childs submodels will also be destroyed.
     *
     */
    public void destroy() throws AppliException
    {
        // Teardown order: detach the listener from the source first, so no property change reaches
        // a half-cleared model. Then clear this node's models and recurse into the children before
        // the child array is set to null.
        try
        {
            if ( getSource() != null )
            {
                getSource().removePropertyChangeListener( this );
            }
            
            setTableModel( null );
            setTableModelCurseurWrapper( null );

            destroyDataLoss();

            // Every child must be a TableModelSourceEx, or the cast throws ClassCastException and
            // the remaining children are not destroyed.
            for ( int i = 0 ; i < getTableModelSourcesLength() ; i++ )
            {
                ( ( TableModelSourceEx ) getTableModelSources( i ) ).destroy();
            }

            // The children are released only after each one has destroyed its own subtree.
            setTableModelSources( null );

            // Each container's ModelND is cleared before the container list is dropped, so holders
            // of a container no longer reach the model.
            if ( getModelNdContainers() != null )
            {
                for ( ModelNdContainer m: getModelNdContainers() )
                {
                    m.setModelND( null );
                }
            }
            setModelNdContainers( null );
            
            setSource( null );
            setGradientPalette( null );
            setProgressBar( null );
        }
        catch ( PropertyVetoException pve )
        {
            // A veto from any setter is rethrown as AppliException, and the later steps are
            // skipped.
            throw new AppliException( pve );
        }
        finally
        {
            dispose();
        }
    }
    
    
    
    /** Gets the current channel, wrapped in a String if necessary.
     *  Uses the particular value symbol of the corresponding source manager when the channel is 0.
     *    
     *  @return the current channel, wrapped in a String if necessary, null if not applicable.
     */
    private String getCurrentChannelStr()
    {
        // Returns null for type 13, for a missing source, or for a source with no SourceManager.
        // Callers then add no channel to the title.
        String str;
        int currentChannelId;

        if ( getType() == 13 )
        {
            return null;
        }

        Source source = getSource();
        if ( source == null )
        {
            return null;
        }
                
        SourceManagerEx sm = ( SourceManagerEx )
            SourceManager.getSourceManager( source );
        if ( sm == null )
        {
            return null;
        }
        
        currentChannelId = source.getNumVoie();
        int type = getType();

        // For these types the source's channel is ignored and replaced by 0, so the title shows
        // the manager's particular-value symbol instead of a channel number.
        if ((type  == 1) ||
                (type  == 2) ||
                (type  == 3) ||
                (type  == 4) ||
                (type  == 5) ||
                (type  == 6) ||
                (type  == 7) ||
                (type  == 8) ||
                (type  == 9) ||
                (type  == 10) ||
                (type  == 19) ||
                (type  == 29) ||
                (type  == 20) ||
                (type  == 30) ||
                (type  == 33) ||
                (type  == 35) ||
                (type  == 34) ||
                (type  == 36) ||
                (type  == 32) ||
                (type  == 31))
        {
            currentChannelId = 0;
        }

        // A channel of 0, whether forced above or read from the source, is shown with the symbol.
        // Any other channel is shown as its number, for example 3 gives "3".
        if ( currentChannelId == 0 )
        {
            str = String.valueOf( sm.getNumVoieSelectedParticularValueSymbol() );
        }
        else
        {
            str = String.valueOf( currentChannelId );
        }
        return str;
    }
    
    
    
    /**
     * Retourne un ModelND ou un ModelNList si CScan.
     */
    @Override
    public ModelNdEchoable getModelNdEchoable()
    {
        // The cast requires the current table model to implement ModelNdEchoable, or to be null.
        return (ModelNdEchoable) getTableModel();
    }
    
    
    
    /** Creates the default ND model by updating this model.
     */
    @Override
    public void createDefaultModelND() throws AppliException
    {
        // The default ND model is produced by a full update of this model.
        update();
    }
    
    
    
    /** Indicates whether the ND model relative to this type of model is echoable.
     *
     * @param type            model source type to check
     *
     * @return true           if the ND model relative to this type of model is echoable, false otherwise
     */
    public static boolean isEchoable( int type )
    {
        // Types 16, 18, 72, 83, 92 and 93 are listed explicitly as not echoable. They return the
        // same result as any unlisted type.
        switch( type )
        {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 58:
            case 59:
            case 60:
            case 61:
            case 73:
            case 74:
            case 75:
            case 76:
                return true;
                
            case 16:
            case 18:
            case 72:
            case 83:
            case 92:
            case 93:
                return false;
                
            default:
                return false;
        }
    }
    
    
    
  /** Starts the acquisition. Gives information to all consumers of the current model that the acquisition starts. */
  public void startAcqui()
  {
    // Call child sources
    TableModelSource[] tabM = getTableModelSources();
    // Children are notified before this node. A child with consumers is notified even when this
    // node has none.
    if (tabM != null)
    {
      for (int i = 0 ; i < tabM.length; i++)
        ((TableModelSourceEx) tabM[i]).startAcqui();
    }

    // This node's table model hears about the start only while at least one consumer bit is set.
    if ( !hasConsumers() )
    {
      return;
    }

    // Only the first matching interface or class in this order is called, so a model that is both
    // an ITableModelListener and a TableModelBscan receives one call.
    DimensionedTableModel dtm = getTableModel();

    if (dtm instanceof ITableModelListener)
    {
      ((ITableModelListener) dtm).ModelStartAcqui();
    }
    else if (dtm instanceof TableModelBscan)
    {
      ((TableModelBscan) dtm).ModelStartAcqui();
    }
    else if (dtm instanceof TableModelCscan)
    {
      ((TableModelCscan) dtm).ModelStartAcqui();
    }
  }
    
    
    
    /** Finishes the acquisition. Gives information to all consumers of the current model that the acquisition is finished. */
    public void finAcqui()
    {
        // Call child sources
        TableModelSource [] tabM = getTableModelSources();
        // Unlike startAcqui, the end is sent to the table model whether or not consumers are
        // registered.
        if ( tabM != null )
        {
            for ( int i = 0; i < tabM.length; i++ )
            {
                ( ( TableModelSourceEx) tabM[ i ] ).finAcqui();
            }
        }
        
        DimensionedTableModel dtm = getTableModel();
        
        if ( dtm instanceof ITableModelListener )
        {
            ( ( ITableModelListener ) dtm ).ModelEndAcqui();
        }
        else if ( dtm instanceof TableModelBscan )
        {
            ( ( TableModelBscan ) dtm ).ModelEndAcqui();
        }
        else if ( dtm instanceof TableModelCscan )
        {
            ( ( TableModelCscan ) dtm ).ModelEndAcqui();
        }
        
    }
    
    
    /** Finds model of type "type" recursively, from the current model. (Depth-first search of the tree.)
     *
     * @param type Model type to find
     * @param echoId index of the current Gate echo, -1 if not possible
     * @param replay replay number if applicable
     * @param scrollId 2 or more to find scrolling models only, otherwise non-scrolling models only
     *
     * @return the first model of type "type" found recursively from the current model, or null if no model found.
     */
    
    public TableModelSourceEx getTableModelSourceOfType( int type, int echoId, int replay, int scrollId )
    {
        // The search checks this node first, then children in index order, so the first match in
        // depth-first order wins. A scrollId of 0 or 1 matches only non-scrolling models, and 2 or
        // more matches only scrolling ones.
        TableModelSourceEx found = this;
        
        if ( echoId > -1 )
        {
            if ( getNumDataValue() != echoId )
            {
                found = null;
            }
        }
        
        if ( getType() != type )
        {
            found = null;
        }
        else
        {
            found = this;
        }
        
        // The replay must match exactly, so -1 matches only models whose getReplay() is also -1.
        if ( getReplay() != replay )
        {
            found = null;
        }
        
        if ( scrollId >= 2 )
        {
            if ( !getScrolling() )
            {
                found = null;
            }            
        }
        else // value at 0 and 1
        {
            if ( getScrolling() )
            {
                found = null;
            }            
        }
        
        // Children are searched only when this node fails a check. A child search returns as soon
        // as it finds a match, so later siblings are not visited.
        if ( found == null )
        {
            TableModelSourceEx consumerFound = null;
            for ( int i = 0; i < getTableModelSourcesLength(); i++ )
            {
                consumerFound = ( ( TableModelSourceEx ) getTableModelSources( i ) ).getTableModelSourceOfType( type, echoId, replay, scrollId );
                if ( consumerFound != null )
                {
                    return consumerFound;
                }                
            }
        }
        
        return found;
    }
    
    
    
    /** Gets the alternative M2kModel for "this" M2kModel (in amplitude, distance or amplitude-distance mode).
     *
     *  @return the M2kModel for alternative mode
     * @see fr.m2m.multi2000.modelextend.M2kUSSource#getAmplitudeDistanceAlternativeM2kModel
     */
    @Override
    public M2kModel getAmplitudeDistanceAlternativeM2kModel()
    {
        // Requires the source to be an M2kUSSource. The choice of alternative model depends on
        // this model's type.
        return ( ( M2kUSSource ) getSource() ).getAmplitudeDistanceAlternativeM2kModel( getType() );
    }
    
    
    /** Gets the corresponding M2kSource for this model.
     *
     */
    @Override
    public M2kUSSource getM2kSource()
    {
        return ( M2kUSSource ) getSource();
    }
    
    
    /** Indique qu'un acquéreur est en cours.
     * @return true is there is a consumer (for all modes or not) current, false otherwise.
     */
    @Override
    public boolean hasConsumers()
    {
        // consumersType is a bitmask, so any set bit counts as a consumer.
        return consumersType != 0;
    }
    
    
    /** Indicates whether the current model has consumers corresponding to a type of consumer
     *  defined by a mask"mask".
     *
     * @return true if the current model has consumers corresponding to the mask "mask", false otherwise.
     */
    public boolean hasConsumers( int mask )
    {
        // The test is "> 0", not "!= 0". If bit 31 is included, a mask that matches only that bit
        // gives a negative result and returns false.
        return ( consumersType & mask ) > 0;
    }

    
    
    /**
     * String identifier : titre et titre complet.
     */
    public String getNameExtended()
    {
        // Example: a none-mask title "T" and a full title "F" give "T_F".
        String fullName = getTitleMaskNone() + "_" + getTitreComplet();
        return fullName;
    }
    
    
    //Titles management
    
    
    /** Updates (sends notifications to) all title properties.
     */
    public void updateTitle()
    {
        // Children are refreshed before this node.
        for ( int i = 0; i < getTableModelSourcesLength(); i++ )
        {
            ( ( TableModelSourceEx ) getTableModelSources( i ) ).updateTitle();
        }

        // The old values are null, so the new values never equal the old ones and the event always
        // fires while the title is non-null.
        firePropertyChange( "titleMaskNone", null, getTitleMaskNone() );
        firePropertyChange( "titleMaskEchoH", null, getTitleMaskEchoH() );
        firePropertyChange( "titleMaskEchoV", null, getTitleMaskEchoV() );
    }
    
    
    /** Gets the whole title for the "none" mask.
     *
     * @return the title for the "none" mask.
     */
    @Override
    public String getTitleMaskNone()
    {       
        // Masks 1, 2 and 4 are single bits: none, echo H and echo V.
        return getTitle( 1 );
    }
    
    
    /** Gets the horizontal echo title.
     *
     * @return the horizontal echo title.
     */
    @Override
    public String getTitleMaskEchoH()
    {
        return getTitle( 2 );
    }
    
    
    /** Gets the vertical echo title.
     *
     * @return the vertical echo title.
     */
    @Override
    public String getTitleMaskEchoV()
    {
        return getTitle( 4 );
    }
    
    
    
    /** Gets the no-echo short title.
     *
     * @return the "none" mask short title
     */
    public String getTitleMaskNoneShortDescription()
    {
        return getTitleShortDescription( 1 );
    }
    
    
    /** Gets the Echo-H short title.
     *
     * @return the "Echo-H" mask short title
     */
    public String getTitleMaskEchoHShortDescription()
    {
        return getTitleShortDescription( 2 );
    }
    
    
    /** Gets the Echo-V short title.
     *
     * @return the "Echo-V" mask short title
     */
    public String getTitleMaskEchoVShortDescription()
    {
        return getTitleShortDescription( 4 );
    }
    
    
    
    /** Gets the whole title for mask "mask": the displayed title of the source,
     *  marked when scrolling.
     * 
     * @param mask mask to determine the correct title for the current mask
     *     
     * @return the whole title for mask "mask", null if there is no source.
     */
    private String getTitle( int mask )
    {
        // In the current code the mask does not change the text. Every mask yields the source's
        // displayed title, followed by " (Scrolling)" when scrolling.
        if ( getSource() != null )
        {
            String title = getSource().getTitreAff();
            if ( getScrolling() )
            {
                title += " (Scrolling)";
            }
            return title;
        }
        
        return null;
    }
    
    
    /** Gets the whole short description title for mask "mask".
     *
     * @param mask mask to determine the correct title for the current mask
     *
     * @return the whole short description title.
     */
    public String getTitleShortDescription( int mask )
    {
        Source srcUS = getSource();
        String title = null;
        if ( srcUS != null )
        {
            title = srcUS.getTitreAff();
        }        
        
        title += " : ";
        
        // The cast requires the source to be an M2kSource.
        title += ViewersReferencesManager.getTitleAcquisitionSide( getType(), mask, true, ( M2kSource ) srcUS );
        
        // Display current source's channel if necessary
        title = getTitleChannelIndiced( title );
        
        if ( srcUS != null )
        {
            // The echo index is shown 1-based, and only when the current gate has more than one
            // echo. A numData of 0 is displayed as "Echo 1".
            if ( ( ( SourceEx ) srcUS ). getCurrentGateNbEchoes() > 1 )
            {
                int numData = getNumDataValue();

                if ( numData > -1 )
                {
                    title += ", Echo " + ( numData + 1 );
                }
            }

            // A replay of 0 or more adds its name. A value below 0 means no replay.
            if ( getReplay() >= 0 )
            {
                title += "," + getReplayName();
            }

            if ( getScrolling() )
            {
                title += " (Scrolling)";
            }
        }
        
        return title;        
    }
    
    
    private String getTitleChannelIndiced( String title )
    {
        String channelStr = getCurrentChannelStr();
        if ( channelStr != null )
        {
            title += " " + ViewersReferencesManager.getTitleChannelAbbreviation() + channelStr;
        }
        return title;
    }
    
    
    private String getTitlePropertyName( int mask )
    {
        // Maps each single-bit mask to the property name fired by updateTitle(). Any other value,
        // including combined bits such as 3, throws.
        switch( mask )
        {
            case 1:
                return "titleMaskNone";
                
            case 2:
                return "titleMaskEchoH";
                
            case 4:
                return "titleMaskEchoV";
                
            default:
                throw new IllegalStateException( "unexpected mask id : " + mask );                
        }        
    }
    
    
    
    /** Gets the model of the bounded model handling the progress bar state.
     * @return the model of the bounded model handling the progress bar state.
     */
    @Override
    public DefaultBoundedRangeModel getProgressBar()
    {
        // The model is created lazily on first access and then reused. setProgressBar(null) in
        // destroy() lets a later call create a fresh one.
        if ( boundedModel == null )
        {
            boundedModel = new BoundedModel();
        }
        
        return boundedModel;
    }
    
    
    /**
     * This subclass reports every setValue to listeners of the owning model as the "progressBar"
     * property.
     */
    private class BoundedModel extends DefaultBoundedRangeModel
    {
        @Override
        public void setValue( int value )
        {
            super.setValue( value );
            // The state change is fired explicitly as well, so ChangeListeners are notified on
            // every call, even when the value does not change.
            fireStateChanged();
            // The old value is null, so the property event is never suppressed as unchanged.
            TableModelSourceEx.this.firePropertyChange( "progressBar", null, this );
        }
    }
    
    
    
    
    
    /** Indique si le modele correspond a une source electronique.
     */
    public boolean isElectronical()
    {
        // The switch is exhaustive by design. A type not listed throws IllegalStateException
        // rather than defaulting, so every new model type must be added here.
        int type = this.getType();
        switch( type )
        {
            case 0:
            case 1:
            case 2:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 72:
            case 83:
            case 92:
            case 93:
                return false;
                
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 37:
            case 38:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
                return true;
                
            default:
                throw new IllegalStateException( "unexpected model source type : " + type );
        }
    }
    
    
    
    /** Indique si le modele correspond a une source electronique corrigee.
     */
    public boolean isElectronicalCorrected()
    {
        // The same rule applies here: an unlisted type throws, so new types must be classified
        // explicitly.
        int type = this.getType();
        switch( type )
        {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 21:
            case 22:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 35:
            case 36:
            case 72:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
                return false;
                
            case 19:
            case 20:
            case 23:
            case 24:
            case 33:
            case 34:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 92:
            case 93:
                return true;
                
            default:
                throw new IllegalStateException( "unexpected model source type : " + type );
        }
    }
    
    
    
    /** Gets the viewer building application type of this model:
     *  0 or 1 when defined, -1 otherwise.
     *  For non electronical models, the application type of the source is used.
     */
    public int getApplicationType()
    {
        // For electronical types, -1 is kept for a type not listed in either group, and isLinear()
        // then throws on it.
        int applicationType = -1;
        if ( isElectronical() )
        {
            int type = this.getType();
            switch( type )
            {
                case 3:
                case 4:
                case 5:
                case 6:
                case 12:
                case 22:
                case 24:
                case 25:
                case 26:
                case 38:
                case 51:
                case 53:
                case 55:
                case 57:
                case 58:
                case 60:
                case 64:
                case 66:
                case 68:
                case 70:
                case 73:
                case 75:
                    applicationType = 0;
                    break;
                    
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 21:
                case 23:
                case 27:
                case 28:
                case 37:
                case 50:
                case 52:
                case 54:
                case 56:
                case 59:
                case 61:
                case 63:
                case 65:
                case 67:
                case 69:
                case 74:
                case 76:
                    applicationType = 1;
                    break;
                    
                default:
                    break;
            }
        }
        else
        {
            // A non-electronical model must have a source, because src is dereferenced without a
            // null check.
            Source src = getSource();
            // For a source that integrates all salvoes, the single-salvo source of the same salvo
            // number supplies the type. When no such source exists, type 0 is used.
            if ( src.getSourceIntegraleAllSalvoes() )
            {
                SourceManagerEx sm = ( SourceManagerEx ) SourceManager.getSourceManager( src );
                Source srcMono = sm.getSourceMono( src.getNumRafale() );
                if ( srcMono == null )
                {
                    applicationType = 0;
                }
                else
                {
                    applicationType = srcMono.getViewerBuildingApplicationType();
                }
            }
            else
            {
                applicationType = src.getViewerBuildingApplicationType();
            }
        }
        return applicationType;
    }
    
    
    
    /** Indicates whether the application type of this model is linear (type 0).
     */
    public boolean isLinear()
    {
        // Only 0 and 1 are valid here. An application type of -1, or any other value, throws.
        int applicationType = getApplicationType();
        switch( applicationType )
        {
            case 0:
                return true;
                
            case 1:
                return false;
                
            default:
                throw new IllegalStateException( "undefined application type for this model : " + applicationType );
        }
    }
    
    
    
    /** Indique si le modele correspond a une source mecanique.
     */
    public boolean isMechanical()
    {
        // The same exhaustive rule applies: a type not listed throws instead of being treated as
        // non-mechanical.
        int type = this.getType();
        switch( type )
        {
        case 0:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 16:
        case 17:
        case 18:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
        case 26:
        case 27:
        case 28:
        case 58:
        case 59:
        case 60:
        case 61:
        case 72:
        case 73:
        case 74:
        case 75:
        case 76:
        case 92:
        case 93:
            return false;

        case 1:
        case 2:
        case 14:
        case 15:
        case 19:
        case 20:
        case 29:
        case 30:
        case 31:
        case 32:
        case 33:
        case 34:
        case 35:
        case 36:
        case 83:
            return true;

        default:
            throw new IllegalStateException( "unexpected model source type : " + type );
        }
    }
    
    
    
    /** Returns the table model as envelope delegate for electronical corrected models
     *  when post acquisition analyser plugins are available, null otherwise.
     */
    @Override
    public ActionListener getEnvelopableDelegate()
    {
    	// Requires a type known to isElectronicalCorrected(), which throws otherwise. The table
    	// model is returned only when at least one PostAcqAnalyserPlugin is registered, and it
    	// must then implement ActionListener.
    	if ( ! isElectronicalCorrected() )
        {
            return null;
        }
        PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
        if ( ps != null )
            {
            GenericPlugin [] listPlugin = ps.getService(PostAcqAnalyserPlugin.class);
            if ( listPlugin != null )
            {
                if( listPlugin.length > 0 )
                {
                    return ( ActionListener ) getTableModel();
                }
            }
        }
        return null;
    }
    
    
    
    @Override
    public boolean getEnvelope()
    {
        if ( getSource() != null )
        {
            // When a source exists, the source's envelope flag takes precedence over the value
            // stored in this model.
            return getSource().getEnvelope();
        }
        
        return super.getEnvelope();
    }
    
    
    @Override
    public void setEnvelope( boolean b ) throws PropertyVetoException
    {
        // The source is updated before this model, so a veto from the source stops the call before
        // the local value changes.
        if ( getSource() != null )
        {
            getSource().setEnvelope( b );
        }
        super.setEnvelope( b );
    }
    
    
    /**
     * Uses the secondary trajectory of the current scenario. -1 means no secondary trajectory is
     * defined.
     */
    public static int getIncCellIndex( double positionCarto ) throws AppliException
    {
        ScenarioEx s = ( ScenarioEx ) M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
        TrajectoireEx trajSecondaire = s.getTrajSecondaireObject();
        if ( trajSecondaire == null)
        {
            return -1;
        }
        return trajSecondaire.getCellIndex( positionCarto );
    }
    
    
    /**
     * Uses the primary trajectory of the current scenario. -1 means no primary trajectory is
     * defined.
     */
    public int getBalCellIndex( double positionCarto ) throws AppliException
    {
        ScenarioEx s = ( ScenarioEx ) M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
        TrajectoireEx trajPrim = s.getTrajPrimaireObject();
        if ( trajPrim == null)
        {
            return -1;
        }
        return trajPrim.getCellIndex( positionCarto );
    }
    
    
    
    
    @Override
    public ActionListener getTransparencyDelegate()
    {
        TableModel model = getTableModel();
        if ( model == null )
        {
            return null;
        }
        // These four types never offer a transparency delegate.
        switch ( getType() )
        {
            case 60:
            case 61:
            case 75:
            case 76:
                return null;
            default:
        
                // The other types need a source with a SourceManager and a salvo for its number,
                // because these lines dereference them without null checks.
                SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(getSource());
                Rafale raf = sm.getRafales(getSource().getNumRafale());
                if ( ( raf.getSequencesLength() != 1 ) && ( raf.getSequences( 0 ).getTirsLength() != 1 ) )
                {
                    if ( isTypeSalvoCorrected() )
                    {
                        // When returned, the table model must implement ActionListener.
                        return ( ActionListener ) model;
                    }
                    return null;
                }
                return null;
            }
    }
    
    
    
    @Override
    public GraphicEffectDelegate getPeaksCorrectionDelegate()
    {
            // Only the listed types offer peaks correction, and for them the table model must
            // implement GraphicEffectDelegate. All other types get null.
            switch ( getType() )
            {
                case 19:
                case 20:
                case 29:
                case 30:
                case 33:
                case 34:
                case 35:
                case 36:
                case 50:
                case 51:
                case 52:
                case 53:
                case 67:
                case 68:
                case 69:
                case 70:
                    return ( GraphicEffectDelegate ) getTableModel();
            }
        return null;
    }
    
    
    
    @Override
    public GraphicEffectDelegate getMultisalvosDelegate()
    {
        return null;
    }
    
}
