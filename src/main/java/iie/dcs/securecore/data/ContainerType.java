/*
 * Enumerates four container kinds with int codes 0 to 3. get(int) maps 1, 2 and 3 to their
 * constants, and any other value, negatives included, to NoKey.
 */
package iie.dcs.securecore.data;

public enum ContainerType
{
    NoKey(0),
    RSA(1),
    SM2_COOP(2),
    SM2_LOCAL(3);

// istatic 
	public static ContainerType get(int type)
	{
		ContainerType operation = NoKey;
		switch(type) {
		case 1:
			operation = RSA;
			break;
		case 2:
			operation = SM2_COOP;
			break;
		case 3:
			operation = SM2_LOCAL;
			break;
		default:
			break;
		}
		
		return operation;
	}
// context 
	ContainerType(int type)
	{
		mType = type;
	}
//interface 
	public final int value()
	{
		return mType;
	}
// field 
	private int mType = 0;
}
