package Magpie.SS.GameMaster;

/**
 * App Store 종류
 *
 */
public class AppStoreType {
	/** App Maker APP(자체) */
	static public final int APP = 0;
	/** 올레 마켓 */
	static public final int Olleh = 1;
	/** OZ */
	static public final int OZ = 2;
	/** Tstore */
	static public final int T = 3;
	/** Android Market */
	static public final int AndroidMarket = 4;
	
	
}
