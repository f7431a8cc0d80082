package com.dordenor.crccdms.model;

import com.dordenor.crccdms.base.BaseModel;

/**
 * sug 的返回
 */
public class TestModel extends BaseModel {
}
