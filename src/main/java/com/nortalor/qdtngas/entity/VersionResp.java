package com.nortalor.qdtngas.entity;

/**
 * 版本信息，MainActivity 只保存它
 */
public class VersionResp {
}
