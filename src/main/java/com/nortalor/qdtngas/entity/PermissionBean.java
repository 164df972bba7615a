/*
 * Plain data holder for one app permission: its identifier, display name, description and whether
 * it is granted. Each field is set and read only through its own getter and setter.
 */
package com.nortalor.qdtngas.entity;

public class PermissionBean {

    private String permission;
    private String permissionName;
    private String permissionDes;
    /**
     * Defaults to false until setGranted is called; the adapter in this document shows only the
     * name and the description.
     */
    private boolean granted;

    public void setPermission(String permission){
        this.permission = permission;
    }

    public String getPermission(){
        return this.permission;
    }

    public void setPermissionName(String permissionName){
        this.permissionName = permissionName;
    }

    public String getPermissionName(){
        return this.permissionName;
    }

    public void setPermissionDes(String permissionDes){
        this.permissionDes = permissionDes;
    }

    public String getPermissionDes(){
        return this.permissionDes;
    }

    public void setGranted(boolean granted){
        this.granted = granted;
    }

    public boolean getGranted(){
        return this.granted;
    }
}
