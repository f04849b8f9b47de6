/*
 * Manages one application directory on local storage. The constructor checks that the directory
 * exists, and the container methods create, open, list and delete container subdirectories beneath
 * it. The PIN methods combine a locally stored half of a PIN hash and stored retry counters with a
 * request sent to the configured server. SKF_CloseApplication sets applicationDir to null, and the
 * container methods test that field before doing any file work. Opened container handles are kept
 * in openContainerList, so delete can close them and the number of open handles can be capped.
 */
package com.melvinix.securecore.interfaces.interfaceimp;

import android.content.Context;

import com.melvinix.securecore.CoreLib;
import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.ECCPrivateKeyBlob;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.HttpCode;
import com.melvinix.securecore.bean.Message;
import com.melvinix.securecore.bean.PINInfo;
import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.bean.PLong;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.bean.returnData;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.interfaces.ILocalApplication;
import com.melvinix.securecore.interfaces.ILocalContainer;
import com.melvinix.securecore.utils.ApplicationAndContainerUtils;
import com.melvinix.securecore.utils.HextoString;
import com.melvinix.securecore.utils.HttpInfo;
import com.melvinix.securecore.utils.PHlog;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ILocalApplicationimp implements ILocalApplication {



		/**
		 * Remaining-attempt count written back after a successful verify or unblock; being static,
		 * it is shared by every instance.
		 */
		public static int RetryTime = 6;


		/**
		 * Null after SKF_CloseApplication or the no-argument constructor; the container methods
		 * treat null as closed or uninitialised.
		 */
		public File applicationDir = null;									//应用文件路径
    public String TAG = "ILocalApplicationimp";							//控制台日志标志
    public String applicationName = "";								//应用名
		/**
		 * Holds the handle most recently returned by create or open; each call overwrites it.
		 */
		public ILocalContainer returnObject;
		public ApplicationAndContainerUtils applicationAndContainerUtils = new ApplicationAndContainerUtils();
		/**
		 * Entries whose containerDir has become null are pruned only when the list grows past 16
		 * entries, or during a delete.
		 */
		public List<ILocalContainerimp> openContainerList = new ArrayList<>(16);			//已打开的容器列表
		public Context context = null;			//Android上下文
		public ServerInfo serverInfo = null;						//服务器信息


		/**
		 * Leaves applicationDir null, so container methods report the application as closed or
		 * uninitialised.
		 */
		public ILocalApplicationimp() {}

    /*
     * 构造函数
     *
     * 参数：应用名、应用所在路径、上下文、服务器信息
     *
     * 异常:
     * 		SAR_APPLICATIONNAMEINVALID:应用目录不存在
     * */
		public ILocalApplicationimp(String fileName,String applicationPath,Context context,ServerInfo serverInfo) throws SecureCoreException {
			// Resolves applicationPath/fileName; a missing path or a plain file throws
			// SAR_APPLICATIONNAMEINVALID.
			applicationDir = new File(applicationPath,fileName);
			if (applicationDir.isDirectory()) {

			}else{
				throw new SecureCoreException(ResultCode.SAR_APPLICATIONNAMEINVALID.value());
			}
			applicationName = applicationDir.getName();
			this.context = context;
			this.serverInfo = serverInfo;
   }


		/**
		 * 功能描述：获取应用名。

		 * @return: 返回应用名
		 */
		@Override
		public String getName() {
			return applicationName;
		}

		/*
		 * 未实现，返回null。
		 */
    @Override
    public ResultCode SKF_ClearSecureState() {
        return null;
    }

		/**
		 * 功能描述：该函数关闭一个应用，清空应用目录。
		 *
		 * @return: 函数返回SAR_OK
		 */
		@Override
		public ResultCode SKF_CloseApplication() {
			if (applicationDir != null){
				// Only the reference is dropped; the directory on disk and any containers already
				// opened are left untouched.
				applicationDir = null;
			}
			return ResultCode.SAR_OK;
		}

		/**
		 * 功能描述：创建指定名称的容器，并返回容器句柄。
		 * 该函数在指定的应用对象下创建一个指定类型的容器。
		 * 参数：
		 * @param containerName	容器名
		 * @return 函数返回容器对象指针，失败时抛出异常。
		 */
		@Override
		public ILocalContainer SKF_CreateContainer(String containerName) {
			// Checked exceptions are rethrown unchanged through sneakyThrow, because the interface
			// method declares none.
			try {

				//应用被关闭
				if ( applicationDir == null ){
						throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());
				}
				boolean validate = applicationAndContainerUtils.parseContainerName(containerName);

				//容器名为空或者容器名无效
				if (containerName == null || !validate) {
						// Both a null name and a name rejected by parseContainerName give
						// SAR_INVALIDPARAMERR.
						throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
				}
		//容器文件路径
		File containerDir;

				//容器文件路径设置为应用名，name为新建容器名
				 containerDir = new File(applicationDir, containerName);
				PHlog.d(TAG,"SKF_CreateContainer: filePath："+containerDir.getPath()+containerDir.getName());
				// An existing file or directory with this name is rejected rather than reused.
				if (containerDir.exists()){

						// 容器已经存在
						throw new SecureCoreException(ResultCode.SAR_CONTAINERALREADYEXIST.value());
				}

				//创建容器文件
				try
				{
						// Only a thrown error is mapped to SAR_FILEERR here.
						containerDir.mkdir();
				}
				catch (Throwable ex)
				{
						ex.printStackTrace();
						throw new SecureCoreException(ResultCode.SAR_FILEERR.value(),ResultCode.SAR_FILEERR.toString());
				}
				PHlog.d(TAG,"SKF_CreateContainer: 创建文件的路径为："+containerDir.getAbsolutePath());
				// The handle is built from the container name and the application path, and gets
				// the same context and server info.
				returnObject = new ILocalContainerimp(containerName, applicationDir.getAbsolutePath(),context,serverInfo);

				//超过最大打开容器数
				if(openContainerList.size()>16)
				{
						for(int i = openContainerList.size() - 1; i >= 0; i--){
								if(openContainerList.get(i).containerDir == null){
										openContainerList.remove(i);
								}
						}
						if(openContainerList.size()>16) {
								// Undoes the mkdir so that a refused create leaves no directory
								// behind.
								containerDir.delete();
								throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
						}
				}

				//已打开容器列表添加该容器句柄
				openContainerList.add((ILocalContainerimp) returnObject);

				return returnObject;
			} catch (Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		}

		/**
		 * 功能描述：该函数删除指定的容器并释放容器所占用的资源。
		 * 注意：如果删除的容器处于打开状态，将返回失败。
		 * 参数：
		 * 		@param containerName 容器名
		 *
		 * 函数返回SAR_OK 表示成功，其他错误码表示操作失败：
		 * 		SAR_ALREADYCLOSED
		 * 		SAR_INVALIDPARAMERR
		 * 		SAR_CONTAINERALREADYOPENED
		 * 		SAR_CONTAINERNOTEXIST
		 * 		SAR_FAIL
		 */
		@Override
		public ResultCode SKF_DeleteContainer(String containerName) {
				PHlog.d(TAG,"SKF_DeleteContainer: 删除容器接口："+containerName);
				// 删除容器文件
				//容器文件路径
				File containerDir;

				//应用被关闭
				if ( applicationDir == null ){
						// Unlike create and open, delete reports errors as return codes instead of
						// throwing.
						return ResultCode.SAR_ALREADYCLOSED;
				}

				//容器名有误
				if (containerName == null ){
						return ResultCode.SAR_INVALIDPARAMERR;
				}

				//参数错误，判断容器名是否有效
				boolean validate = applicationAndContainerUtils.parseContainerName(containerName);
				if (!validate){
						return ResultCode.SAR_INVALIDPARAMERR;
				}


				//容器文件路径设置为应用名，name为容器名
				containerDir = new File( applicationDir, containerName );

				//找到对应容器，关闭对应容器句柄
				if (containerDir.exists()) {
						// Any open handle for this name is closed first, and the delete is refused
						// if that handle stays open.
						for (int i = 0; i < openContainerList.size(); i++) {
								ILocalContainerimp containers = openContainerList.get(i);
								if(containers.containerDir == null){
										// The i-- keeps the index on the element that shifted into
										// this slot.
										openContainerList.remove(i--);
								} else if(containers.containerDir.getName().equals(containerName)) {
										containers.SKF_CloseContainer();
										// SKF_CloseContainer nulls containerDir on success, so a
										// handle that still names this container could not be
										// closed.
										if(containers.containerDir == null) {
												openContainerList.remove(containers);
												break;
										} else if(containers.containerDir.getName().equals(containerName)){
												return ResultCode.SAR_CONTAINERALREADYOPENED;
										}
								}
						}


						try
						{
								//删除容器文件
								PHlog.d(TAG,"SKF_DeleteContainer: 删除目标："+containerDir.getAbsolutePath());
								// Only direct children are deleted. A child that fails to delete,
								// such as a non-empty subdirectory, gives SAR_FAIL, and any files
								// deleted before it stay deleted.
								for ( File fs : containerDir.listFiles() )
								{
										if (!fs.delete()){
												return ResultCode.SAR_FAIL;
										}
								}
								// A failure to remove the directory itself is only logged; SAR_OK
								// is still returned.
								if (!containerDir.delete()) {
										PHlog.d(TAG,"SKF_DeleteContainer: 删除失败");
								}
								return ResultCode.SAR_OK;
						}
						catch ( Throwable ex )
						{
								ex.printStackTrace();
								return ResultCode.SAR_FAIL;
						}
				} else {		//文件夹不存在
						return ResultCode.SAR_CONTAINERNOTEXIST;
				}
		}

		/**
		 * 功能描述：该函数用于枚举一个应用下所有容器的名称。
		 * 参数：
		 * 		@param containerNames 用于保存所有容器名称的列表
		 *
     *
		 * 函数返回SAR_OK表示成功，其他错误码表示操作失败：
		 * 		SAR_NOTINITIALIZEERR
		 * 		SAR_INVALIDPARAMERR
		 */
		@Override
		public ResultCode SKF_EnumContainer(List<String> containerNames) {

				if (applicationDir == null){
					 return ResultCode.SAR_NOTINITIALIZEERR;
				}
				if (containerNames == null){
					return ResultCode.SAR_INVALIDPARAMERR;
				}

				// Locks on this instance, the same monitor that SKF_OpenContainer uses for its
				// list update.
				synchronized(this) {

						File containerDir;                            //应用目录
            File[] allFiles = null;                                //所有文件与文件夹
            containerDir = new File(applicationDir.getAbsolutePath());
            allFiles = containerDir.listFiles();

            //筛选出文件夹
            for (File subFile : allFiles) {
                // Plain files are skipped. Names are appended to the caller's list without
                // clearing it, so earlier entries stay.
                if (subFile.isDirectory()) {
                    containerNames.add(subFile.getName());
                }
            }
        }
        return ResultCode.SAR_OK;
    }


		/**
		 * 功能描述：该函数打开一个应用下的指定的某个容器、返回其句柄。
		 *
		 * 参数：
		 * 		@param containerName 容器名
		 * @return: 函数返回容器对象指针，失败时抛出异常。
		 */
		@Override
		public ILocalContainer SKF_OpenContainer(String containerName) {
		try {

		//应用被关闭
		if ( applicationDir == null ){
			throw new SecureCoreException(ResultCode.SAR_NOTINITIALIZEERR.value());
		}

		//参数错误
		if (containerName == null){
			throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
		}

		//参数错误，判断容器名是否有效
		boolean validate = applicationAndContainerUtils.parseContainerName(containerName);
		if (!validate){
			throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
		}

		File containerFile = new File(applicationDir, containerName);

		//找不到指定容器
		if(!containerFile.exists()){
			throw new SecureCoreException(ResultCode.SAR_CONTAINERNOTEXIST.value());
		}

		//新建容器句柄
		returnObject = new ILocalContainerimp(containerName, applicationDir.getAbsolutePath(),context,serverInfo);

		//加锁保护，打开容器与关闭、删除容器操作互斥
		synchronized(this) {
			//超过最大打开容器数
			if (openContainerList.size() > 16) {
				for (int i = openContainerList.size() - 1; i >= 0; i--) {
					if (openContainerList.get(i).containerDir == null){
							openContainerList.remove(i);
					}
				}
				if (openContainerList.size() > 16) {
					throw new SecureCoreException(ResultCode.SAR_REACHMAXCONTAINERCOUNT.value());
				}
			}

			//已打开容器列表添加该容器句柄
			openContainerList.add((ILocalContainerimp) returnObject);
		}
		return returnObject;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}


		/**
		 * Asks CoreLib to generate an ECC key pair into two local PKI_DATA buffers, then logs
		 * their sizes and the public key in hex. Null blobs give SAR_OBJERR before any generation,
		 * and a nonzero generator status gives SAR_GENRANDERR.
		 */
		public ResultCode SKF_GenECCKeyPair(Algorithm blockCipherParam,ECCPrivateKeyBlob priKeyBlob, ECCPublicKeyBlob pubKeyBlob) {

			PKI_DATA publicKey_byte = new PKI_DATA();

			PKI_DATA privateKey_byte = new PKI_DATA();

			if (priKeyBlob==null||pubKeyBlob==null){
				return ResultCode.SAR_OBJERR;
			}else {
				CoreLib mycorelib = new CoreLib();
				long gen = mycorelib.SDF_GenerateKeyPair_ECC(0x00,blockCipherParam.value(),256,publicKey_byte,privateKey_byte);
				if (gen != 0x00000000){
					return ResultCode.SAR_GENRANDERR;
				}
				PHlog.d(TAG, "SDF_GenerateKeyPair_ECC_PartOne: 公钥原文："+publicKey_byte.getSize());
				PHlog.d(TAG, "SDF_GenerateKeyPair_ECC_PartOne: 私钥原文："+privateKey_byte.getSize());
				PHlog.d(TAG, "SDF_GenerateKeyPair_ECC_PartOne: 公钥原文："+ HextoString.Bytes2HexString(publicKey_byte.getValue()));
				return ResultCode.SAR_OK;
			}
		}



		/**
		 * 未实现，返回null。
		 *
		 * 		@param adminType 要获取的用户类型
		 * 		@param pinInfo 保存PIN码信息的结构
		 */
    @Override
    public ResultCode SKF_GetPINInfo(long adminType, PINInfo pinInfo) {
        return null;
    }


		/**
		 * 功能描述：该函数用于通过管理员PIN 码来解锁用户PIN 码，并设置新的用户PIN码。
		 *
		 * 参数：
		 *     	@param adminPIN	应用的管理员PIN
		 *    	@param newPIN    新的用户PIN码
		 *    	@param retry	   用于返回剩余重试次数
		 *
     *
		 * 返回值：函数返回SAR_OK表示成功，其他错误码表示操作失败：
		 * 		SAR_FAIL
		 * 		SAR_SERVERCOMMERR
		 * 		服务端返回的错误码
	 */
	@Override
	public ResultCode SKF_UnblockPIN(String adminPIN, String newPIN, PLong retry) {
		// The new PIN's hash is split in half. The first half is stored locally on success and the
		// second half is sent to the server; for example, a hash of length 64 splits at index 32.
		newPIN = applicationAndContainerUtils.HashDataWithnotPubKey(newPIN);
		String oldPIN = newPIN.substring(0,newPIN.length()/2);
		newPIN = newPIN.substring(newPIN.length()/2);
		// reCount[0] is the stored error count and reCount[1] is the number of remaining attempts,
		// both read from the application directory.
		int[] reCount = applicationAndContainerUtils.RetryCount(applicationDir.getAbsolutePath());

		Message message = new Message();
		message.getHeader().setBuss_id("13");
		message.getHeader().setVersion(HttpCode.getVersion());
		message.getHeader().setAuth_Code(HttpCode.getAuth_Code());
		message.getHeader().setApp_id(HttpCode.getApp_id());
		// The request carries the full hash of the admin PIN, the second half of the new PIN's
		// hash, the value from getImie and the PIN_ID read from the application directory.
		message.getContent().setAdminPIN(applicationAndContainerUtils.HashDataWithnotPubKey(adminPIN));
		message.getContent().setNewPIN(newPIN);
		message.getContent().setPhoneCode(applicationAndContainerUtils.getImie(this.context));
		String PIN_ID = applicationAndContainerUtils.getPIN_ID(applicationDir.getAbsolutePath());
		message.getContent().setPIN_ID(PIN_ID);
		String result = applicationAndContainerUtils.sendMessageToServerInfo(serverInfo, message);

				// A missing or empty reply leaves the stored counters alone and reports the
				// current remaining count.
				if (result == null || result.isEmpty()){
						retry.setRetryTime(reCount[1]);
						return ResultCode.SAR_SERVERCOMMERR;
				}
				try {
						returnData returnTemp = new Gson().fromJson(result, returnData.class);
						PHlog.d(TAG, "SKF_UnblockPIN: 服务端返回值："+result);
						// parseHttpErrorCode yields a transport-level code. The header errorCode
						// is inspected only when that code is 0; otherwise the code is returned as
						// it is.
						ResultCode returnCode = HttpInfo.parseHttpErrorCode(returnTemp);
						if (returnCode.value() == 0) {
								if (returnTemp.getMessage_header().getErrorCode().equals("0")) {

										PHlog.d(TAG, "SKF_UnblockPIN: RetryTime："+RetryTime);
										retry.setRetryTime(RetryTime);
										// Stores the new hash half with an error count of 0 and
										// RetryTime remaining attempts, for example 6.
										applicationAndContainerUtils.storePIN(applicationDir.getAbsolutePath(), oldPIN, 0, RetryTime);
					return ResultCode.SAR_OK;
				} else {
					retry.setRetryTime(reCount[1]);
					return ResultCode.SAR_FAIL;
				}
			}
			return returnCode;

		}catch (Exception e){
			retry.setRetryTime(reCount[1]);
			return ResultCode.SAR_SERVERCOMMERR;
		}
	}

		/**
		 * 功能描述：该函数用于校验用户或管理员PIN 码。
		 *
		 *
		 * 参数：
		 * 		@param adminType	用户类型。0=管理员，其他=普通用户
		 * 		@param pin	  		PIN码
		 * 		@param retry		用于返回剩余重试次数
		 *
     *
		 * 返回值：函数返回SAR_OK 表示成功，其他错误码表示操作失败：
		 * 		SAR_PINLOCKED
		 * 		SAR_PINERR
		 * 		SAR_SERVERCOMMERR
		 * 		服务端返回的错误码
	 */
	@Override
	public ResultCode SKF_VerifyPIN(long adminType, String pin, PLong retry) {

		Message message = new Message();
		String oldPIN;
		PHlog.d(TAG, "SKF_VerifyPIN: applicationDir.getAbsolutePath()："+applicationDir.getAbsolutePath());
		int[] reCount = applicationAndContainerUtils.RetryCount(applicationDir.getAbsolutePath());
		PHlog.d(TAG, "SKF_VerifyPIN: 错误次数："+reCount[0]);
		PHlog.d(TAG, "SKF_VerifyPIN: 剩余次数："+reCount[1]);

		//校验管理员权限
		if (adminType==0){
			oldPIN = applicationAndContainerUtils.HashDataWithnotPubKey(pin);
			message.getHeader().setBuss_id("18");
			message.getContent().setAdminPIN(oldPIN);

		}else {
			// For a user PIN with no attempts left, the method fails at once without contacting
			// the server.
			if (reCount[1]==0) {
				return ResultCode.SAR_PINLOCKED;
			}
			message.getHeader().setBuss_id("11");
			String hashPIN = applicationAndContainerUtils.getLocalPIN(applicationDir.getAbsolutePath());
			oldPIN = applicationAndContainerUtils.HashDataWithnotPubKey(pin);
			String oldPIN1 = oldPIN.substring(0,oldPIN.length()/2);
			String oldPIN2 = oldPIN.substring(oldPIN.length()/2);
			// The first hash half must match the half stored locally. A mismatch costs one attempt
			// with no network call: counts {2,4} become {3,3} and the method returns SAR_PINERR.
			if(!oldPIN1.equals(hashPIN)){
			retry.setRetryTime(reCount[1]-1);
			applicationAndContainerUtils.storeretryCount(applicationDir.getAbsolutePath(),reCount[0]+1,retry.getRetryTime());
			return ResultCode.SAR_PINERR;
		}
		// The server receives only the second half of the hash.
		message.getContent().setPIN(oldPIN2);


		}
		message.getHeader().setVersion("1");
		message.getHeader().setVersion(HttpCode.getVersion());
		message.getHeader().setAuth_Code(HttpCode.getAuth_Code());
		message.getHeader().setApp_id(HttpCode.getApp_id());
		String PIN_ID = applicationAndContainerUtils.getPIN_ID(applicationDir.getAbsolutePath());
		message.getContent().setPIN_ID(PIN_ID);
		message.getContent().setPhoneCode(applicationAndContainerUtils.getImie(this.context));
		String result = applicationAndContainerUtils.sendMessageToServerInfo(serverInfo, message);

		// Unlike the other failure paths, a missing reply neither sets retry nor touches the
		// stored counters.
		if (result == null || result.isEmpty()){
			return ResultCode.SAR_SERVERCOMMERR;
		}

		try {
			returnData returnTemp = new Gson().fromJson(result, returnData.class);
			PHlog.d(TAG, "SKF_VerifyPIN: 服务端返回值："+result);
			ResultCode returnCode = HttpInfo.parseHttpErrorCode(returnTemp);
			if (returnCode.value() == 0) {
				if (returnTemp.getMessage_header().getErrorCode().equals("0")) {
					// Success resets the error count to 0 and the remaining attempts to RetryTime.
					retry.setRetryTime(RetryTime);
					applicationAndContainerUtils.storeretryCount(applicationDir.getAbsolutePath(),0, RetryTime);
					return ResultCode.SAR_OK;
				} else {
					// Clamped at 0, so rejections from the server never store a negative remaining
					// count.
					retry.setRetryTime(Math.max(reCount[1]-1, 0));
					applicationAndContainerUtils.storeretryCount(applicationDir.getAbsolutePath(),reCount[0]+1,retry.getRetryTime());
					return ResultCode.SAR_PINERR;
				}
			}
			// A nonzero transport code also counts as a failed attempt, but without the clamp.
			retry.setRetryTime(reCount[1]-1);
			applicationAndContainerUtils.storeretryCount(applicationDir.getAbsolutePath(),reCount[0]+1,retry.getRetryTime());
			return returnCode;
		}catch (Exception e){
			return ResultCode.SAR_SERVERCOMMERR;
		}


		}

		/**
		 * 功能描述：该函数用于修改应用的用户PIN 码或管理员PIN码。可以根据PIN 码的用户类型来确定是用户还是管理员。
		 *
		 * 参数：
		 * 		@param adminType	用户类型。0=管理员，其他=普通用户
		 * 		@param oldPIN  		原PIN码
		 * 		@param newPIN		新PIN码
		 * 		@param retry		用于返回剩余重试次数
     *
		 * 函数返回SAR_OK 表示成功，其他错误码表示操作失败 ：
		 * 		SAR_READFILEERR
		 * 		SAR_PINLOCKED
		 * 		SAR_PINERR
		 * 		SAR_SERVERCOMMERR
		 * 		服务端返回的错误码
	 */
	@Override
	public ResultCode SKF_ChangePIN(long adminType, String oldPIN, String newPIN, PLong retry) {
		String newPIN_1 = "";
		String newPIN_2 = "";
		String oldPIN_2 = "";
		String oldPIN_1 = "";
		String PIN_ID = "";
		int[] reCount = applicationAndContainerUtils.RetryCount(applicationDir.getAbsolutePath());
		Message message = new Message();
		message.getHeader().setBuss_id("12");
		message.getHeader().setVersion(HttpCode.getVersion());
		message.getHeader().setAuth_Code(HttpCode.getAuth_Code());
		message.getHeader().setApp_id(HttpCode.getApp_id());
        PHlog.d(TAG, "SKF_ChangePIN: applicationDir.getAbsolutePath()："+applicationDir.getAbsolutePath());
        PIN_ID = applicationAndContainerUtils.getPIN_ID(applicationDir.getAbsolutePath());
        // A missing PIN_ID stops the change with SAR_READFILEERR before any request is sent.
        if(PIN_ID == null) {
            return ResultCode.SAR_READFILEERR;
        }
        message.getContent().setPhoneCode(applicationAndContainerUtils.getImie(context));

        message.getContent().setPIN_ID(PIN_ID);
        newPIN_1 = applicationAndContainerUtils.HashDataWithnotPubKey(newPIN);

        //校验管理员权限
        if (adminType==0){
            oldPIN_1 = applicationAndContainerUtils.HashDataWithnotPubKey(oldPIN);
            oldPIN_2 = oldPIN_1;
            message.getContent().setAdminPIN(oldPIN_1);
            message.getContent().setPinType("ADMIN_TYPE");
            message.getContent().setNewPIN(newPIN_1);
        }
        else {
            // For a user PIN, a locked PIN reports 0 remaining. Only the second halves of the old
            // and new hashes are sent, and no local comparison is made.
            if (reCount[1]==0) {
                retry.setRetryTime(reCount[1]);
                return ResultCode.SAR_PINLOCKED;
            }
            oldPIN_1 = applicationAndContainerUtils.HashDataWithnotPubKey(oldPIN);
            oldPIN_2 = oldPIN_1.substring(oldPIN_1.length()/2);
            message.getContent().setUserPIN(oldPIN_2);
            message.getContent().setPinType("USER_TYPE");
            newPIN_2 = newPIN_1.substring(newPIN_1.length()/2);
            message.getContent().setNewPIN(newPIN_2);

        }
        message.getContent().setOldPIN(oldPIN_2);
        String result = applicationAndContainerUtils.sendMessageToServerInfo(serverInfo, message);

				if (result == null || result.isEmpty()){
						return ResultCode.SAR_SERVERCOMMERR;
				}
				try{
						returnData returnTemp = new Gson().fromJson(result, returnData.class);
						PHlog.d(TAG, "SKF_ChangePIN: 服务端返回值："+result);
						ResultCode returnCode = HttpInfo.parseHttpErrorCode(returnTemp);
						if (returnCode.value() == 0){
								if (returnTemp.getMessage_header().getErrorCode().equals("0")){
										//本地保存新PIN哈希的前半部分
										if (adminType != 0) {
												// Stores the first half of the new hash and keeps
												// the counters unchanged, so the next local
												// comparison in SKF_VerifyPIN checks the new PIN.
												applicationAndContainerUtils.storePIN(applicationDir.getAbsolutePath(),newPIN_1.substring(0,newPIN_1.length()/2),reCount[0],reCount[1]);
										}
										retry.setRetryTime(reCount[1]);
										return ResultCode.SAR_OK;
								}else {
										// A rejection from the server costs one attempt for either
										// PIN type.
										retry.setRetryTime(reCount[1]-1);
										applicationAndContainerUtils.storeretryCount(applicationDir.getAbsolutePath(),reCount[0]+1,retry.getRetryTime());
										return ResultCode.SAR_PINERR;
								}

						}
						return returnCode;
				}catch (Exception e){
						retry.setRetryTime(reCount[1]);
						return ResultCode.SAR_SERVERCOMMERR;
				}
		}

		// 在未声明受检异常的接口方法中抛出SecureCoreException等异常
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
}
