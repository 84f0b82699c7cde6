package com.valvitix.driver.kotlinModels;
