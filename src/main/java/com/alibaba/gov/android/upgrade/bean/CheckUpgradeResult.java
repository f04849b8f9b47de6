package com.alibaba.gov.android.upgrade.bean;

import com.alibaba.gov.android.config.request.rpc.loadconfig.ConfigResult;

/**
 * Answer of getUpgradeMsg, an endpoint-centre answer like the others: success flag and the upgrade
 * message (UpgradeMsgInfo as JSON) in data.
 */
public class CheckUpgradeResult extends ConfigResult {
}
