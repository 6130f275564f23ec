/*
 * Registers a fixed set of data-description types shared by every service, on top of the
 * device-level list it inherits. Each constant is built with a local index. The constructor shifts
 * that index into a separate numeric range, and addUniversal then records the object both in a
 * lazily created static list here and through the inherited addGlobal. Registration happens during
 * class initialization, in declaration order, so the list order matches the order of the constants
 * below. The list holds only what addUniversal has registered.
 */
package fr.m2m.lib.dataaccessut.typedatadesc;

import fr.m2m.lib.dataaccessut.TypeDataDescDevice;
import fr.m2m.lib.dataaccessut.TypeDataDescExtendsFinal;
import fr.m2m.lib.dataaccessut.TypeDataDescExtendsServices;
import fr.m2m.lib.dataaccessut.declare.ITypeDataDescExtendsUniversal;
import fr.m2m.lib.services.datadesc.MTypeDataUt;
import fr.m2m.lib.services.datadesc.service.IDataDescServiceAttributs;
import fr.m2m.lib.services.datadesc.service.IDataDescServiceBinary;

import java.util.ArrayList;

/**
 * desc Liste des TypeDataDesc universels pour le service de données du UT
 */
public class TypeDataDescDeviceUniversal
    extends TypeDataDescDevice
{

    /**
     * desc Extension de TypeDataDescExtendss FTP pour les TypeDataDescExtends 
     * appartenant à tous les services (servicesDataDescs)
     */
    public static final class TypeDataDescExtendsUniversal
        extends TypeDataDescExtendsFinal
        implements ITypeDataDescExtendsUniversal
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * The index handed to the parent is offset by one million, so a local index of 20 becomes
         * 1000020. This keeps universal indexes apart from small local values.
         */
        public TypeDataDescExtendsUniversal(int indexTypeDataDescExtends, MTypeDataUt typeDataUt )
        {
            // Préfixe des index universels
            super( 1000000+indexTypeDataDescExtends, typeDataUt );
        }
    }

    /**
     * desc Extension de TypeDataDescExtendss FTP pour le TypeDataDescExtends 
     * appartenant au service universel et possédant un ServiceDataDescAttributs
     */
    public static final class TypeDataDescExtendsUniversalService<A extends IDataDescServiceAttributs,B extends IDataDescServiceBinary>
        extends TypeDataDescExtendsServices<A,B>
        implements ITypeDataDescExtendsUniversal
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Same one-million offset as the plain variant. The attribute and binary classes are
         * passed through unchanged so the parent can type its service data.
         */
        public TypeDataDescExtendsUniversalService(
                int indexTypeDataDescExtends, 
                MTypeDataUt typeDataUt,
                Class<A> classAttribut,
                Class<B> classBinary )
        {
            // Préfixe des index universels
            super( 1000000+indexTypeDataDescExtends, typeDataUt, classAttribut, classBinary );
        }
    }

    /**
     * This field has no initializer and is created on first use by the getter. The static
     * constants above call addUniversal during class initialization, and an initializer placed
     * after them would replace the list and drop those entries.
     */
    private static ArrayList<ITypeDataDescExtendsUniversal> listUniversalTypeDataDesc;
    /**
     * Returns the live list, not a copy, so anything the caller adds or removes changes the
     * registry itself.
     */
    public static ArrayList<ITypeDataDescExtendsUniversal> getListUniversalTypedatadesc()
    {
        if (listUniversalTypeDataDesc==null)
            listUniversalTypeDataDesc = new ArrayList<ITypeDataDescExtendsUniversal>();
        return listUniversalTypeDataDesc;
    }
 
    /**
     * Returns the same list object, typed as Iterable so the caller only sees iteration.
     */
    public static Iterable<ITypeDataDescExtendsUniversal> getListUniversalTypeDataDescIterable()
    {
        return getListUniversalTypedatadesc();
    }
    
    /**
     * Adds to the local list first, then to the inherited global registry, and returns its
     * argument so it can be used directly in a field initializer. Nothing checks for duplicates,
     * so registering an object twice lists it twice.
     */
    private static TypeDataDescExtendsUniversal addUniversal(TypeDataDescExtendsUniversal typeDataDesc)
    {
        getListUniversalTypedatadesc().add(typeDataDesc);
        addGlobal(typeDataDesc);
        return typeDataDesc;
    }

    /**
     * Generic overload for service-backed universal types. It does the same two registrations as
     * the plain overload.
     */
    private static <A extends IDataDescServiceAttributs,B extends IDataDescServiceBinary> TypeDataDescExtendsUniversalService<A,B> addUniversal(TypeDataDescExtendsUniversalService<A,B> typeDataDesc)
    {
        getListUniversalTypedatadesc().add(typeDataDesc);
        addGlobal(typeDataDesc);
        return typeDataDesc;
    }
    
    /**
     * Local index -1 becomes 999999 after the offset, which is the undefined entry of the
     * universal range.
     */
    public static final TypeDataDescExtendsUniversal DATA_DESC_TYPE_UNDEFINED = 
                addUniversal( new TypeDataDescExtendsUniversal(-1, MTypeDataUt.Undefined ) ); // Undefined
                
    public static final TypeDataDescExtendsUniversal DATA_DESC_TYPE_HEADER = 
                addUniversal( new TypeDataDescExtendsUniversal(1, MTypeDataUt.Header ) ); // 1=HEADER
    /**
     * CODER and TIME_CODER share the Coder data type and are told apart only by their indexes, 10
     * and 2 (1000010 and 1000002).
     */
    public static final TypeDataDescExtendsUniversal DATA_DESC_CODER = 
                addUniversal( new TypeDataDescExtendsUniversal(10, MTypeDataUt.Coder ) ); // 10=CODER
    public static final TypeDataDescExtendsUniversal DATA_DESC_TIME_CODER = 
                addUniversal( new TypeDataDescExtendsUniversal(2, MTypeDataUt.Coder ) ); // 2=TIME_CODER
        
    /**
     * These header entries all use the Header data type. Their indexes are what distinguish them.
     */
    public static final TypeDataDescExtendsUniversal DATA_DESC_TYPE_HEADER_UT_BLOCK_1 = 
                addUniversal( new TypeDataDescExtendsUniversal(3, MTypeDataUt.Header ) ); // 3=HEADER_UT_BLOCK_1
    public static final TypeDataDescExtendsUniversal DATA_DESC_TYPE_HEADER_UT_BLOCK_2 = 
                addUniversal( new TypeDataDescExtendsUniversal(4, MTypeDataUt.Header ) ); // 4=HEADER_UT_BLOCK_2
    public static final TypeDataDescExtendsUniversal DATA_DESC_TYPE_HEADER_UT_ER_2 = 
                addUniversal( new TypeDataDescExtendsUniversal(5, MTypeDataUt.Header ) ); // 5=HEADER_UT_ER_2
    public static final TypeDataDescExtendsUniversal DATA_DESC_TYPE_HEADER_UR_ER_2 = 
                addUniversal( new TypeDataDescExtendsUniversal(6, MTypeDataUt.Header ) ); // 6=HEADER_UR_ER_2

    public static final TypeDataDescExtendsUniversal DATA_DESC_ASCAN_SUM_DIGIT = 
                addUniversal( new TypeDataDescExtendsUniversal(20, MTypeDataUt.AscanSumDigit ) ); // 20=ECHO_ASCAN_SUM_DIGIT
    public static final TypeDataDescExtendsUniversal DATA_DESC_ASCAN_CHANNEL_DIGIT = 
                addUniversal( new TypeDataDescExtendsUniversal(22, MTypeDataUt.AscanChannelDigit ) ); // 22=ECHO_ASCAN_CHANNEL_DIGIT
    public static final TypeDataDescExtendsUniversal DATA_DESC_ASCAN_SUM_GATE = 
                addUniversal( new TypeDataDescExtendsUniversal(23, MTypeDataUt.AscanSumGate ) ); // 23
    public static final TypeDataDescExtendsUniversal DATA_DESC_ASCAN_CHANNEL_GATE = 
                addUniversal( new TypeDataDescExtendsUniversal(24, MTypeDataUt.AscanChannelGate ) ); // 24

    public static final TypeDataDescExtendsUniversal DATA_DESC_PEAKS = 
                addUniversal( new TypeDataDescExtendsUniversal(30, MTypeDataUt.PeakGate ) ); // 30=ECHO_PEAK_ALL_DIGIT
    public static final TypeDataDescExtendsUniversal DATA_DESC_MULTI_PEAKS = 
                addUniversal( new TypeDataDescExtendsUniversal(31, MTypeDataUt.MultiPeakGate ) ); // 31

    public static final TypeDataDescExtendsUniversal DATA_DESC_FTP = 
                addUniversal( new TypeDataDescExtendsUniversal(50, MTypeDataUt.Tfm ) ); // 50
    public static final TypeDataDescExtendsUniversal DATA_DESC_PROFILE = 
                addUniversal( new TypeDataDescExtendsUniversal(51, MTypeDataUt.TfmProfile ) ); // 51
    
    public static final TypeDataDescExtendsUniversal DATA_DESC_ECHO_DYNAMIC = 
                addUniversal( new TypeDataDescExtendsUniversal(60, MTypeDataUt.EchoDynTfm) ); // 60

}
