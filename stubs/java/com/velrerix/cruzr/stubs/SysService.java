package com.velrerix.cruzr.stubs;

import com.velrerix.cruzr.serverlibutil.aidl.ISysService;
import com.velrerix.cruzr.serverlibutil.utils.UtilsConstant;

/**
 * Stand-in for the robot's sys service (action com.velrerix.cruzr.coreservices.sys.SysService):
 * answers with the system version it was made with.
 */
public class SysService extends ISysService.Stub {
    public static final String ACTION = UtilsConstant.CRUISER_SYS_CORE_SERVER;

    private final String version;

    public SysService(String version) {
        this.version = version;
    }

    @Override
    public String getVersion() {
        return version;
    }
}
