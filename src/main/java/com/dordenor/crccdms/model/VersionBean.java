package com.dordenor.crccdms.model;

import com.dordenor.crccdms.base.BaseModel;

/**
 * api/checkVersion 的返回
 */
public class VersionBean extends BaseModel {
}
