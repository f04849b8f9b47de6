package com.midanor.zjzwfw.rxdatasource
